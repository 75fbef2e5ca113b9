/*
 * Holds the fields of an OTP validation request, which Gson serializes under snake_case keys where
 * annotated.
 */
package np.com.geniussystems.library.client_sdk_android.model.telecomelogin.optinput

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

@Keep
data class OtpValidateRequestModel(
    var mobile: String,
    var otp: String,
    @SerializedName("device_id")
    var deviceId: String,
    var type: String,
    @SerializedName("session_id")
    var sessionId: Long,
    @SerializedName("device_unique_id")
    var deviceUniqueId: String = UniqueAndroid.ID
) : Serializable
