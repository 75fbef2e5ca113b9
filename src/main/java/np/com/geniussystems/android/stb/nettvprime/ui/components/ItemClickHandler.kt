/*
 * Routes a click by the entry at the focused index. If that entry's id is "view_more", onViewMore
 * gets the index; otherwise the entry is written to clickedItem.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import content.ContentItem

internal class ItemClickHandler(
    private val displayItems: List<ContentItem>,
    private val onViewMore: (Int) -> Unit,
    private val focusedIndex: MutableIntState,
    private val clickedItem: MutableState<ContentItem?>
) : (ContentItem) -> Unit {
    override fun invoke(item: ContentItem) {
        // The item argument is never read, and a focused index outside displayItems throws.
        if (displayItems[readFocusedIndex(focusedIndex)].id == "view_more") {
            onViewMore(readFocusedIndex(focusedIndex))
        } else {
            writeClickedItem(clickedItem, displayItems[readFocusedIndex(focusedIndex)])
        }
    }
}
