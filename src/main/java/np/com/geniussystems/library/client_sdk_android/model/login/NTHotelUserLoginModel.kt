/*
 * Holds a hotel-room login request. Gson writes its fields under the given JSON keys, and an
 * omitted device_unique_id argument is read from UniqueAndroid.ID at construction.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

@Keep
data class NTHotelUserLoginModel(
    @SerializedName("room_no")
    var roomNumber: String = "",
    @SerializedName("device_unique_id")
    var deviceUniqueID: String = UniqueAndroid.ID,
    @SerializedName("secret_code")
    var secretCode: String = ""
) : LoginModel, Serializable
