/*
 * Holds the mobile number and one-time password sent for an NCell login, plus device and reseller
 * details, serialized by Gson under snake_case keys.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

/**
 * Unlike the Google model, deviceId defaults to Build.DEVICE rather than Build.ID; sessionId stays
 * null unless the caller supplies one.
 */
@Keep
data class NCellLoginModel(
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("otp")
    var otp: String,
    @SerializedName("device_id")
    var deviceId: String = Build.DEVICE,
    @SerializedName("session_id")
    var sessionId: Long? = null,
    @SerializedName("reseller_id")
    var resellerId: Int? = 0,
    @SerializedName("device_unique_id")
    var deviceUniqueID: String = UniqueAndroid.ID
): LoginModel,Serializable {
}
