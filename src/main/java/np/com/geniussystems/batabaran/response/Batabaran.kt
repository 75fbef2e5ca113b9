/*
 * Gson response model with a name, a version and a list of ServicesItem entries.
 */
package np.com.geniussystems.batabaran.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and both the list and its elements may be null.
 */
@Keep
data class Batabaran(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("services")
        val services: List<ServicesItem?>? = null,
        @SerializedName("version")
        val version: String? = null) {
}
