/*
 * Sends the one-time password for a signup together with two device identifiers. Gson writes
 * mobileNo, deviceId and deviceUniqueId under snake_case JSON keys.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignupValidateRequest(
    val otp: String,
    val email: String? = null,
    @SerializedName("mobile_no")
    val mobileNo: String? = null,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_unique_id")
    val deviceUniqueId: String
)
