/*
 * Describes one episode decoded from JSON by Gson, with casts, directors, languages and thumbnails
 * as nested lists; SerializedName maps snake_case keys such as created_at onto camelCase fields.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming these fields, which Gson matches to JSON keys by name
 * through reflection.
 */
@Keep
data class Episode(
    val casts: List<Cast>,
    @SerializedName("created_at")
    val createdAt: String,
    val description: String,
    val directors: List<DirectorXX>,
    val id: Int,
    val image: String,
    @SerializedName("imdb_search")
    val imdbSearch: String,
    val languages: List<LanguageX>,
    val name: String,
    @SerializedName("parental_guidance")
    val parentalGuidance: String,
    val priority: Any,
    @SerializedName("release_date")
    val releaseDate: Any,
    val slug: String,
    val status: Int,
    val thumbnails: List<ThumbnailX>,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("content_slug")
    val contentSlug: String,
    @SerializedName("url")
    val url: String = ""
)
