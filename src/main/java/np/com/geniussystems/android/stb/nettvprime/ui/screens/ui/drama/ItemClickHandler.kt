/*
 * Handles a click on one item of a row. A real item becomes the selected item along with its
 * thumbnail URL, and the clicked position is recorded for the row in every case.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import app.syvobex.SyvoBexItem
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel

/**
 * Selects the given item of a row, unless it is the "view_more" entry, and stores its index.
 */
internal class ItemClickHandler(
    private val viewModel: SyvoBexViewModel,
    private val homeViewModel: HomeViewModel,
    private val rowIndex: Int
) : (SyvoBexItem, Int) -> Unit {

    override fun invoke(item: SyvoBexItem, index: Int): Unit = this.onItemClick(item, index)

    private fun onItemClick(item: SyvoBexItem, index: Int) {
        // The "view_more" entry is matched by id and leaves the current selection and image
        // unchanged.
        if (item.id != "view_more") {
            viewModel.setItemImageUrl(viewModel.extractThumbnailUrl(item))
            viewModel.setSelectedItem(item)
        }
        // This runs for "view_more" too, so the row's stored index always follows the last click.
        homeViewModel.setIndexAt(rowIndex, index)
    }
}
