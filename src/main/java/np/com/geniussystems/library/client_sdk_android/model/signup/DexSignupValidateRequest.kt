/*
 * Carries an OTP with device identifiers and a mobile number; email is optional.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DexSignupValidateRequest(
    val otp: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("device_unique_id") val deviceUniqueId: String,
    @SerializedName("mobile_no") val mobileNo: String,
    val email: String? = null
)
