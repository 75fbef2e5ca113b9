package app.payment

import android.app.Activity

/**
 * The outcome of the last payment, which the purchase screens record and hand back to the screen
 * that launched them. reset() clears it before a new purchase starts.
 */
object PaymentState {
    var isSuccess: Boolean = false
    var message: String? = null
    var code: Int = 0

    /** What a purchase left without paying reports. */
    @JvmField
    val CANCELLED = Outcome(Activity.RESULT_CANCELED, "Payment cancelled")

    val isCompleted: Boolean
        get() = isSuccess

    /** The recorded state, for callers that read it as an object. */
    val state: PaymentState
        get() = this

    val isComplete: Boolean
        get() = isSuccess

    fun isSuccessful(): Boolean = isSuccess

    fun resultMessage(): String? = message

    fun resultCode(): Int = code

    fun getResultMessage(): String? = message

    fun getResultCode(): Int = code

    fun reset() {
        isSuccess = false
        message = null
        code = 0
    }

    data class Outcome(val code: Int, val message: String)
}
