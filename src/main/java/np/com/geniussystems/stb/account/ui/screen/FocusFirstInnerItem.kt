package np.com.geniussystems.stb.account.ui.screen

import androidx.compose.ui.focus.FocusRequester

/**
 * Focuses the first inner item when a section is expanded.
 */
fun focusFirstInnerItem(
    isExpanded: Boolean,
    item: ExpandableItem,
    innerItemFocusRequesters: List<FocusRequester>
) {
    // The first requester must exist whenever the item has inner items. With no inner items, or
    // when collapsing, nothing is focused.
    if (isExpanded && item.innerExpandableItem.isNotEmpty()) {
        innerItemFocusRequesters[0].requestFocus()
    }
}
