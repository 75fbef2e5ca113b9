/*
 * Holds the request body for a Google sign-in, with Gson annotations mapping each Kotlin property
 * to the snake_case JSON key the server reads.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

/**
 * Defaults are evaluated at each construction, so deviceId takes Build.ID and loginType stays
 * google unless the caller passes another value; username has no annotation and keeps its own name
 * as the key.
 */
@Keep
data class GoogleLoginModel(
    var username: String,
    @SerializedName("token")
    var token: String? = "",
    @SerializedName("device_id")
    var deviceId: String = Build.ID,
    @SerializedName("login_type")
    var loginType: String = "google",
    @SerializedName("reseller_id")
    var resellerId: Int? = 0,
    @SerializedName("device_unique_id")
    var deviceUniqueID: String = UniqueAndroid.ID
): LoginModel, Serializable {
}
