/*
 * Gson models for the TV-shows genre list: each DramaGenreCategory holds DramaPublicCategory
 * entries, and each of those holds DramaThumbnail images. Every constructor parameter has a
 * default, so a key missing from the JSON keeps its default, such as null or an empty name.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.drama

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A genre of the TV-shows catalogue with its public categories. id, image and priority may come
 * as a string or a number; the mapper converts them.
 */
@Keep
data class DramaGenreCategory(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: Any? = null,
    @SerializedName("priority") val priority: Any? = null,
    @SerializedName("public_categories") val publicCategories: List<DramaPublicCategory>? = null
)

/**
 * A category inside a genre. id and priority are typed Any, so Gson stores whatever JSON type
 * arrives, and with its untyped mapping a number comes back as a Double.
 */
@Keep
data class DramaPublicCategory(
    @SerializedName("id") val id: Any? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("image_portrait") val imagePortrait: String? = null,
    @SerializedName("priority") val priority: Any? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("thumbnails") val thumbnails: List<DramaThumbnail>? = null
)

/**
 * One image of a category. width and height are Doubles, so both 320 and 320.5 parse.
 */
@Keep
data class DramaThumbnail(
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Double? = null,
    @SerializedName("height") val height: Double? = null,
    @SerializedName("type") val type: String? = null
)
