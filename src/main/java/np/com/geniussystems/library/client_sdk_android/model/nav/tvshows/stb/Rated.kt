/*
 * Holds a name and id pair that Gson fills from JSON, and either field may be absent.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Rated(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null
)
