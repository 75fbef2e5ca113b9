/*
 * Focuses the first inner item when the item is expanded and has inner items; it does nothing when
 * collapsed or empty.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

import androidx.compose.ui.focus.FocusRequester

internal suspend fun expandableListItemFocusEffect(
    isExpanded: Boolean,
    item: ExpandableItem,
    innerItemFocusRequesters: List<FocusRequester>
) {
    if (isExpanded && item.innerExpandableItem.isNotEmpty()) {
        innerItemFocusRequesters[0].requestFocus()
    }
}
