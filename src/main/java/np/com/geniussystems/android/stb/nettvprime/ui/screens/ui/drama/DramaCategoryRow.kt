/*
 * Draws one category of the drama home as its title above an AnimatedFocusLazyRow of its
 * publicCategories. Row-level state lives in HomeViewModel: the saved focus index for each row is
 * read from homeViewModel.indexes by rowIndex and written by the focus handler. The caller learns
 * which row is active through onRowFocused, and through the two callbacks which item or View More
 * card was chosen.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.Text
import app.syvobex.SyvoBexCategory
import dimens.scaledHeightDp
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.nettvprime.ui.components.AnimatedFocusLazyRow
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.HomeViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import theme.TextPrimaryColor
import theme.appTypography

/**
 * One category of the drama home: its title over a row of its items. Focusing an item makes it
 * the featured one and stores its index for the row; clicking it opens the detail through
 * onItemClick with the category's name; the View More card calls onViewMoreClick.
 */
@Composable
fun DramaCategoryRow(
    category: SyvoBexCategory,
    rowIndex: Int,
    categoryList: List<SyvoBexCategory>,
    listState: LazyListState,
    focusRequester: FocusRequester,
    isActiveRow: Boolean,
    onRowFocused: () -> Unit,
    syvoBexViewModel: SyvoBexViewModel,
    homeViewModel: HomeViewModel,
    detailScreenViewModel: DetailScreenViewModel,
    onItemClick: (String) -> Unit,
    onViewMoreClick: (String) -> Unit
) {
    // The same FocusRequester is attached to the column and handed to the row, so a request on it
    // focuses this category as a whole.
    Column(modifier = Modifier.focusRequester(focusRequester)) {
        Text(
            text = category.name,
            style = appTypography().bodySmall.copy(color = TextPrimaryColor, fontWeight = FontWeight.Bold),
            modifier = Modifier.padding(start = scaledWidthDp(20), bottom = scaledHeightDp(8))
        )
        // A row with no stored index, or a rowIndex past the end of homeViewModel.indexes, starts
        // on its first item.
        AnimatedFocusLazyRow(
            items = category.publicCategories,
            isActive = isActiveRow,
            focusRequester = focusRequester,
            onFocusChanged = { hasFocus -> if (hasFocus) onRowFocused() },
            onItemFocused = ItemClickHandler(syvoBexViewModel, homeViewModel, rowIndex),
            savedFocusIndex = homeViewModel.indexes.getOrNull(rowIndex) ?: 0,
            onItemClicked = ItemSelectedHandler(
                syvoBexViewModel, category, homeViewModel, rowIndex, detailScreenViewModel, onItemClick
            ),
            onViewMoreClicked = { onViewMoreClick(category.name) },
            homeViewModel = homeViewModel
        )
    }
}
