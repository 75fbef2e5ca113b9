/*
 * Phone-and-OTP login request in which callers must pass username and mobile, while every other
 * field has a default.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

@Keep
data class PhoneLoginModel(
    var username: String,
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("otp")
    var otp: String? = "",
    @SerializedName("reseller_id")
    var resellerId: Int? = 0,
    @SerializedName("subscriber_id")
    var subscriberId: Int? = 0,
    @SerializedName("device_id")
    var deviceId: String = Build.DEVICE,
    @SerializedName("session_id")
    var sessionId: Long? = null,
    @SerializedName("device_unique_id")
    var deviceUniqueID: String = UniqueAndroid.ID
) : LoginModel, Serializable
