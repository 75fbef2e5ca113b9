/*
 * Reacts to the boolean result of a playback step. Only a true result reselects the item stored
 * for this row: its thumbnail URL and the item are set, and the row is focused. Every lookup is
 * bounds-checked, and any exception is swallowed, so a stale row or item index quietly does
 * nothing.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import app.syvobex.SyvoBexCategory
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel

/**
 * Called with a boolean result; when it is true, selects the current item of the row again.
 */
internal class PlaybackResultHandler(
    private val homeViewModel: HomeViewModel,
    private val rowIndex: Int,
    private val viewModel: SyvoBexViewModel,
    private val categories: List<SyvoBexCategory>
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean): Unit = this.handleResult(success)

    private fun handleResult(success: Boolean) {
        // A false result does nothing at all.
        if (success) {
            try {
                val categoryIndex = rowIndex
                // A row with no stored index falls back to item 0.
                val itemIndex = homeViewModel.indexes.getOrNull(categoryIndex) ?: 0

                // A missing category or item ends the call with no change. For example, rowIndex 5
                // with three categories does nothing, and the focus is not moved either.
                categories.getOrNull(categoryIndex)?.let { category ->
                    category.publicCategories.getOrNull(itemIndex)?.let { item ->
                        viewModel.setItemImageUrl(viewModel.extractThumbnailUrl(item))
                        viewModel.setSelectedItem(item)
                        homeViewModel.setFocusedIndex(categoryIndex)
                    }
                }
            } catch (_: Exception) {
                // Ignored
            }
        }
    }
}
