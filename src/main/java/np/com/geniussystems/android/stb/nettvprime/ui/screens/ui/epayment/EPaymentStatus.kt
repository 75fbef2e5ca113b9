/*
 * Names the two outcomes an e-payment flow can report: success or cancellation.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.epayment

enum class EPaymentStatus {
    Success,
    Cancelled
}
