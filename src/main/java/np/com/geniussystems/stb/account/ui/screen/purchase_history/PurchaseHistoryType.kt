package np.com.geniussystems.stb.account.ui.screen.purchase_history

/**
 * What the purchase history screen shows: the list, or a payment in progress (PAY), while which
 * the drawer hands it no focus.
 */
enum class PurchaseHistoryType {
    LIST,
    PAY,
}
