/*
 * Country record whose countryCode property Gson fills from the JSON key country_code.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.subscriber

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryInfo(
    @SerializedName("country_code")
    val countryCode: String,

    val id: Int,

    val name: String
)
