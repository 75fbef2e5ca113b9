/*
 * Holds one row of a package list: text, kind, nested choices, and an optional action and currency
 * code; only isExpanded can change after construction.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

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
