/*
 * Carries login credentials and device identifiers as a LoginModel, serialized by Gson under
 * snake_case keys; only password must be passed, and every other property has a default.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

/**
 * Build.ID names the OS build, not the handset, so deviceId repeats across devices that share a
 * build.
 */
@Keep
data class DexLoginModel(
    @SerializedName("device_id")
    var deviceId: String = Build.ID,
    @SerializedName("device_unique_id")
    var deviceUniqueId: String = UniqueAndroid.ID,
    @SerializedName("mobile_no")
    var mobileNo: String? = null,
    @SerializedName("password")
    var password: String,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    var email: String? = null


) : LoginModel, Serializable
