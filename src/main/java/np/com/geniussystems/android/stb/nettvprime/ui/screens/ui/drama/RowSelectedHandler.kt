/*
 * Handles a position being chosen inside a category row. It stops playback, clears loading, moves
 * focus to the category list and stores the position for this row, then passes the category's id
 * and name to onCategoryClick.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import app.syvobex.SyvoBexCategory
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.FocusableItem
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel

/**
 * Handles the selection of an index in a category row and passes the category on.
 */
internal class RowSelectedHandler(
    private val viewModel: SyvoBexViewModel,
    private val homeViewModel: HomeViewModel,
    private val rowIndex: Int,
    private val onCategoryClick: (Int, String) -> Unit,
    private val category: SyvoBexCategory
) : (Int) -> Unit {

    override fun invoke(index: Int): Unit = this.onRowSelected(index)

    private fun onRowSelected(index: Int) {
        // The order matches ItemSelectedHandler, but no analytics event is sent here.
        viewModel.releasePlayer()
        viewModel.setContentLoading(false)
        homeViewModel.setFocusedItem(FocusableItem.CATEGORY_LIST)
        // The index comes straight from the caller without any bounds check.
        homeViewModel.setIndexAt(rowIndex, index)
        // The callback runs after all state updates, so it sees the stored row index and focus.
        onCategoryClick.invoke(category.getCategoryId(), category.name)
    }
}
