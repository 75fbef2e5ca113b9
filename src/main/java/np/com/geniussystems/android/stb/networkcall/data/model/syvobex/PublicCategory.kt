package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field tolerates an absent key; release_date is the only key that differs from its field
 * name.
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
    val hasEpisodes: Int?,
    val thumbnails: List<Thumbnail>?,
    val provider: Provider?,
    val rated: Rated?,
    val popularity: String?,
    @SerializedName("release_date")
    val releaseDate: String?,
    val genres: List<String> = emptyList(),
)
