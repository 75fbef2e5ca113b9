/*
 * Sign-up form payload; implementing Serializable lets it be passed through Bundles or Intents.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DexSignupFormRequest(
    val fname: String,
    val mname: String? = null,
    val lname: String,
    val email: String? = null,
    @SerializedName("mobile_no") val mobileNo: String,
    val password: String,
    @SerializedName("coupon_code") val couponCode: String
) : Serializable
