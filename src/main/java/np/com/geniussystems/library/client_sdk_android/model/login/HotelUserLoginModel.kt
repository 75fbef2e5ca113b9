/*
 * Carries a hotel guest's room number and secret code as a Gson-serialized login body that also
 * identifies the device.
 */
package np.com.geniussystems.library.client_sdk_android.model.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

@Keep
data class HotelUserLoginModel(
    @SerializedName("room_no")
    var roomNumber: String? = "",
    @SerializedName("secret_code")
    var secretCode: String? = null,
    @SerializedName("device_unique_id")
    var deviceUniqueID: String = UniqueAndroid.ID,
    ): LoginModel, Serializable {

    /**
     * Lets callers pass only the room and the code, always filling the device unique id from
     * UniqueAndroid.ID.
     */
    constructor(roomNumber: String? = "", secretCode: String? = null) : this(roomNumber, secretCode, UniqueAndroid.ID)
}
