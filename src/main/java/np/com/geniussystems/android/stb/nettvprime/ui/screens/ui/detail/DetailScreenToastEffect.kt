/*
 * Acts only when content is not found and the featured item has a slug. If the item is in My List,
 * it is removed, and the returned message is shown as a toast. The slug is then reported to the
 * detail view model.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.syvobex.SyvoBexItem
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel

internal suspend fun detailScreenToastEffect(
    isContentNotFound: Boolean,
    featureSyvoBexItem: SyvoBexItem?,
    viewModel: SyvoBexViewModel,
    detailScreenViewModel: DetailScreenViewModel,
    isInMyList: State<Boolean>,
    toastMessage: MutableState<String>,
    showToast: MutableState<Boolean>,
) {
    if (isContentNotFound) {
        featureSyvoBexItem?.slug?.let { slug ->
            // Remove from watchlist when content is unavailable
            if (readIsInMyList(isInMyList)) {
                viewModel.removeFromMyListById(slug) { message ->
                    toastMessage.value = message
                    showToast.value = true
                }
            }

            // This runs whether or not the item was in the list.
            detailScreenViewModel.onContentNotFound(slug)
        }
    }
}
