/*
 * Empties the my-list by publishing an empty list.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

internal fun clearMyList(viewModel: SyvoBexViewModel) {
    updateMyListFor(viewModel, emptyList())
}
