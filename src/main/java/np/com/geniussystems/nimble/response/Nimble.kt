/*
 * Gson model that reads the JSON key wmsauthsign into the token property.
 */
package np.com.geniussystems.nimble.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Nimble(
    @SerializedName("wmsauthsign")
    val token: String,
)
