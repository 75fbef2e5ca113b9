package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field tolerates an absent key; release_date and has_episodes are the only keys that differ
 * from their field names.
 */
@Keep
data class PublicCategory(
    val id: String?,
    val name: String?,
    val slug: String?,
    val description: String?,
    val priority: Int?,
    val image: String?,
    val type: String?,
    @SerializedName("has_episodes")
    val hasEpisodes: Int?,
    val thumbnails: List<Thumbnail>?,
    val provider: Provider?,
    val rated: Rated?,
    val popularity: String?,
    @SerializedName("release_date")
    val releaseDate: String?,
    val genres: List<String> = emptyList(),
)
