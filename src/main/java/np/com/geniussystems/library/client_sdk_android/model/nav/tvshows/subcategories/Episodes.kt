/*
 * Describes one episode as Gson maps it from JSON, renaming snake_case keys such as release_date
 * and parental_guidance onto camelCase properties. The result is immutable and Java-serializable,
 * and it carries a list of Thumbnails values.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.Thumbnails

@Keep
data class Episodes(
    @SerializedName("id") val episodeId: Any?,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("description") val description: String,
    @SerializedName("image") val image: String,
    @SerializedName("status") val status: Int,
    @SerializedName("priority") val priority: String,
    @SerializedName("release_date") val releaseDate: String,
    @SerializedName("parental_guidance") val parentalGuidance: Int,
    @SerializedName("imdb_search") val imdbSearch: Int,
    @SerializedName("url") val url: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("thumbnails") val thumbnails: List<Thumbnails>
) : Serializable
