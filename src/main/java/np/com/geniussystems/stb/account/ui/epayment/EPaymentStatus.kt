/*
 * Two possible outcomes of an epayment: Success or Cancelled.
 */
package np.com.geniussystems.stb.account.ui.epayment

enum class EPaymentStatus {
    Success,
    Cancelled
}
