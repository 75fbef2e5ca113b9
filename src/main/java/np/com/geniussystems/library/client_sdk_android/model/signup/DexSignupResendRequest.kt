/*
 * Identifies a resend by mobile number, with an optional email.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DexSignupResendRequest(
    @SerializedName("mobile_no") val mobileNo: String,
    val email: String? = null
)
