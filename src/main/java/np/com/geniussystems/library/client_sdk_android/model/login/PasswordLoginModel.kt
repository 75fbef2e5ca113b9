/*
 * Reseller username-and-password login request like the smart-user model, but password must be
 * non-null and device_id has no default, so every caller must pass it.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

@Keep
data class PasswordLoginModel(
    @SerializedName("reseller_id")
    var resellerId: Int,
    @SerializedName("username")
    var username: String,
    @SerializedName("password")
    var password: String,
    @SerializedName("device_id")
    var deviceID: String,
    @SerializedName("device_unique_id")
    var deviceUniqueID: String = UniqueAndroid.ID
) : LoginModel, Serializable
