/*
 * Reseller username-and-password login request, where device_id defaults to the platform build
 * label Build.ID.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

@Keep
data class NTSmartUserLoginModel(
    @SerializedName("reseller_id")
    var resellerId: Int,
    @SerializedName("username")
    var username: String,
    @SerializedName("password")
    var password: String?,
    @SerializedName("device_id")
    var deviceID: String = Build.ID
) : LoginModel, Serializable {
    var deviceUniqueID: String = UniqueAndroid.ID

}
