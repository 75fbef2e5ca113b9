/*
 * Payment flows that BuyPageActivity reads from the ARGS_PAYMENT_TYPE extra.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage

enum class PaymentType {
    RENT, PACKAGE, BUY, PAY_LATER
}
