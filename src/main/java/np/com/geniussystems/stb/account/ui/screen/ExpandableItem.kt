/*
 * One list row with its inner values, a row kind, and an optional action and currency code; only
 * isExpanded is mutable, so expansion toggles in place.
 */
package np.com.geniussystems.stb.account.ui.screen

import androidx.annotation.Keep

@Keep
data class ExpandableItem(
    val title: String,
    val subtitle: String,
    val innerExpandableItem: List<InnerExpandedListItem>,
    var isExpanded: Boolean = false,
    val type: ExpandableItemType,
    val actionKey: ActionKey? = null,
    val currencyCode: String? = null
)
