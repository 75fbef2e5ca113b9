/*
 * Carries one user's profile decoded from JSON, with address, contact and location fields
 * alongside the id.
 */
package np.com.geniussystems.library.client_sdk_android.model.profile.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserModel(
    @SerializedName("user_id")
    var id: Int,
    var fname: String,
    var mname: String,
    var lname: String,
    var address: String,
    @SerializedName("gender")
    var gender: String,
    @SerializedName("age")
    var age: Int,
    @SerializedName("mobile_no")
    var mobileNo: String,

    var country: Int,
    var city: String,
    var district: String

) : Serializable
