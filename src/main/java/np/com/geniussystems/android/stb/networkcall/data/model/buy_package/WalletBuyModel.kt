/*
 * Bundles a payment gateway, a list of Packages and a coupon, each nullable and null by default,
 * under snake_case JSON keys.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.buy_package

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WalletBuyModel(

    @SerializedName("payment_gateway")
    val paymentGateway: String? = null,

    @SerializedName("packages")
    val packages: List<Packages>? = null,

    @SerializedName("coupon")
    val coupon: String? = null

)
