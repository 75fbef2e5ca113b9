/*
 * Reacts to an item being chosen in a category row. It stops playback, clears the loading flag,
 * logs a "select_item" event, then records the row, the item's position and the focused area
 * before handing the category name to onCategoryClick. All view-model updates finish before the
 * callback runs.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import app.syvobex.SyvoBexCategory
import app.syvobex.SyvoBexItem
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.FocusableItem
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel

/**
 * Handles the selection of an item in a category row: logs it, stores the focus
 * and passes the category name on.
 */
internal class ItemSelectedHandler(
    private val viewModel: SyvoBexViewModel,
    private val category: SyvoBexCategory,
    private val homeViewModel: HomeViewModel,
    private val rowIndex: Int,
    private val detailViewModel: DetailScreenViewModel,
    private val onCategoryClick: (String) -> Unit
) : (SyvoBexItem) -> Unit {

    override fun invoke(item: SyvoBexItem): Unit = this.onItemSelected(item)

    private fun onItemSelected(item: SyvoBexItem) {
        // Playback is released and loading is cleared before anything else, so a preview left over
        // from the earlier focus is stopped first.
        viewModel.releasePlayer()
        viewModel.setContentLoading(false)

        // The event always carries the fixed service type and page name, with the item and
        // category names taken from the arguments.
        viewModel.trackEvent(
            eventName = "select_item",
            params = mapOf(
                "item_name" to item.name.toString(),
                "category_name" to category.name,
                "service_type" to "syvobex",
                "page_name" to "DramaHome"
            )
        )

        homeViewModel.setFocusedIndex(rowIndex)
        // indexOf finds the first equal entry and gives -1 when the item is not in
        // publicCategories. That -1 is passed on unchanged.
        homeViewModel.setIndexAt(rowIndex, category.publicCategories.indexOf(item))
        detailViewModel.setSelectedItem(item)
        homeViewModel.setFocusedItem(FocusableItem.CATEGORY_LIST)
        // Only the category name is passed on; the item itself reaches other code through
        // detailViewModel.
        onCategoryClick.invoke(category.name)
    }

}
