/*
 * Holds one genre entry, mapped by Gson from the name, id and slug keys; each may be null.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenresItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("slug") val slug: String? = null
)
