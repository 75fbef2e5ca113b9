/*
 * Holds one trailer record read by Gson, with snake_case keys mapped through SerializedName. Only
 * duration, protectionScheme, url and optional have fixed types; every other field is Any and
 * holds whatever Gson builds for that JSON value.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Trailer(
    val casts: Any,
    @SerializedName("created_at")
    val createdAt: Any,
    val description: Any,
    val directors: Any,
    val duration: Int,
    val id: Any,
    val image: Any,
    val languages: Any,
    val name: Any,
    val optional: Optional,
    val popularity: Any,
    val priority: Any,
    @SerializedName("protection_scheme")
    val protectionScheme: String,
    val provider: Any,
    val rated: Any,
    @SerializedName("release_date")
    val releaseDate: Any,
    val slug: Any,
    val status: Any,
    val tags: Any,
    val thumbnails: Any,
    @SerializedName("updated_at")
    val updatedAt: Any,
    val url: String
)
