/*
 * The kinds of row an ExpandableItem can be, held in its type field.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

enum class ExpandableItemType {
    EXPANDABLE,
    NON_EXPANDABLE,
    INFO,
    BUTTON,
    OFFER
}
