/*
 * Eight row kinds, from expandable and plain rows to offer, coupon, button and title rows.
 */
package np.com.geniussystems.stb.account.ui.screen

enum class ExpandableItemType {
    EXPANDABLE,
    NON_EXPANDABLE,
    INFO,
    BUTTON,
    OFFER,
    APPLY_COUPON,
    COUPON_INFO,
    TITLE
}
