/*
 * Maps three integer payment flags from JSON into private fields and exposes each as a Boolean
 * that is true for any value other than DISABLED. A missing key keeps the DISABLED default, so
 * that feature reads as off.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PaymentConfigModel(
    @SerializedName("ratv_account_enable_payment")
    private var ratvAccountEnablePayment: Int = DISABLED, // 0 - disabled, any other value - enabled
    @SerializedName("stb_account_enable_payment")
    private var stbAccountEnablePayment: Int = DISABLED,
    @SerializedName("enable_offer_packages")
    private var enableOfferPackages: Int = DISABLED
) : Serializable {
   val ratvAccountPaymentEnabled: Boolean
        get() = ratvAccountEnablePayment != DISABLED
    val stbAccountPaymentEnabled: Boolean
        get() = stbAccountEnablePayment != DISABLED

    val offerPackageEnabled: Boolean
        get() = enableOfferPackages != DISABLED
    companion object {
        /**
         * A stored flag of 2 or -1 still counts as enabled, since only an exact 0 disables.
         */
        const val DISABLED = 0
    }
}
