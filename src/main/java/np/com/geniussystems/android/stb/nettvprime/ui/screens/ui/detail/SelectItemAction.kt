/*
 * Binds a fixed index to a no-argument action that, when invoked, passes that index to
 * setSelectedIndex on the detail view model.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel

internal class SelectItemAction(
    private val viewModel: DetailScreenViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        selectIndex()
        return Unit
    }

    private fun selectIndex() {
        viewModel.setSelectedIndex(index)
    }
}
