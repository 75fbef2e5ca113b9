/*
 * Subscriber profile whose snake_case JSON keys map to camelCase properties through
 * SerializedName, with nested CountryInfo and ProvinceInfo alongside numeric country and province
 * ids.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.subscriber

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming these properties, which Gson matches against JSON keys.
 */
@Keep
data class Details(
    val address: String?,

    val age: Int?,

    val city: String?,

    val country: Int?,

    @SerializedName("country_info")
    val countryInfo: CountryInfo?,

    @SerializedName("displayName")
    val displayName: String?,

    val district: String?,

    val fname: String?,

    val id: Int?,

    val lname: String?,

    val mname: String?,

    @SerializedName("mobile_no")
    val mobileNo: String?,

    @SerializedName("phone_no")
    val phoneNo: String?,

    val province: Int?,

    @SerializedName("province_info")
    val provinceInfo: ProvinceInfo?,

    @SerializedName("user_id")
    val userId: Int?,

    val website: String?
)
