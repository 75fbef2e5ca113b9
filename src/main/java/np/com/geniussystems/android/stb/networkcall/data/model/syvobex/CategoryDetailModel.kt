/*
 * Describes one category detail record that Gson parses, together with its nested children,
 * people, thumbnails and trailers. @SerializedName maps its snake_case JSON keys to the camelCase
 * properties.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryDetailModel(
    val casts: List<Cast>,
    val children: List<Children>,
    val description: String,
    val directors: List<DirectorXX>,
    @SerializedName("has_episodes")
    val hasEpisodes: Int,
    val id: Int,
    val image: String,
    val languages: List<LanguageX>,
    val name: String,
    val parent: Any,
    val popularity: String,
    val priority: Any,
    val provider: Provider,
    val rated: Rated,
    @SerializedName("release_date")
    val releaseDate: String,
    val slug: String,
    val tags: List<Any>,
    val thumbnails: List<ThumbnailX>,
    val trailers: List<Trailer>,
    val type: String,
    val writers: List<Any>,
    @SerializedName("content_slug")
    val contentSlug: String,
    val genres: List<String>
)
