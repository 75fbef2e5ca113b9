/*
 * Holds one TV show detail object as parsed by Gson from JSON, with each property mapped to its
 * JSON key by @SerializedName. The type nests itself through children and episodes, so a single
 * parse can yield a tree of entries with the same shape at every level. Every property is nullable
 * with a null default, so absent keys stay null instead of failing. Properties typed Any? take
 * whatever JSON value arrives, and Gson's default object mapping turns JSON numbers in them into
 * Double.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.drama

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TvShowDetailDto(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("languages")
    val languages: List<TvShowLanguageDto>? = null,
    @SerializedName("directors")
    val directors: List<Any?>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("writers")
    val writers: List<Any?>? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("casts")
    val casts: List<Any?>? = null,
    @SerializedName("children")
    val children: List<TvShowDetailDto>? = null,
    @SerializedName("parent_id")
    val parentId: Any? = null,
    @SerializedName("genres")
    val genres: List<Any?>? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Any? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("episodes")
    val episodes: List<TvShowDetailDto>? = null,
    @SerializedName("has_episodes")
    val hasEpisodes: Int? = null,
    @SerializedName("status")
    val status: Any? = null,
    @SerializedName("thumbnails")
    val thumbnails: List<TvShowThumbDto>? = null,
    @SerializedName("provider")
    val provider: Any? = null,
    @SerializedName("rated")
    val rated: Any? = null,
    @SerializedName("release_date")
    val releaseDate: String? = null,
    @SerializedName("imdb_search")
    val imdbSearch: String? = null,
    @SerializedName("parental_guidance")
    val parentalGuidance: String? = null,
    @SerializedName("priority")
    val priority: Any? = null,
    @SerializedName("content_slug")
    val contentSlug: String? = null,
    @SerializedName("url")
    val url: String? = null
)
