/*
 * Models a TV show subcategory as Gson reads it from JSON, including its child items, episodes,
 * credits, rating, provider, languages and thumbnails. The id arrives untyped, so getIdAsString
 * gives callers a single string form of it.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.model.movie.Writer
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.Thumbnails
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem

@Keep
data class TvShowSubCategory(
        @SerializedName("id")
        val catId: Any?,
        @SerializedName("name")
        val name: String,
        @SerializedName("slug")
        val slug: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("image")
        val image: String?,
        @SerializedName("type")
        val type: String,
        @SerializedName("children")
        val children: List<ChildrenItem>,
        @SerializedName("has_episodes")
        val hasEpisodes: Int,
        @SerializedName("writers")
        val writers: List<Writer>,
        val casts : List<Cast>,
        val directors : List<Director>,
        val rated : Rated,
        @SerializedName("episodes")
        val episodes : List<ChildrenItem>,
        @SerializedName("provider")
        val provider : Provider,


        @SerializedName("languages")
        val language: List<Langauge>,

        @SerializedName("thumbnails")
        val thumbnails: List<Thumbnails>
) : Serializable {

        /**
         * Gson reads an untyped JSON number as a Double, so an id of 12.0 is cut to Int 12 and
         * returned as "12". A string id is returned unchanged, and null or any other type gives an
         * empty string.
         */
        fun getIdAsString() : String {
                return when (catId)
                {
                        is String -> catId.toString()
                        is Number -> catId.toInt().toString()
                        else -> ""
                }
        }
}
