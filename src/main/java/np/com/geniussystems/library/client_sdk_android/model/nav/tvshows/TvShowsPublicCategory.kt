/*
 * Gson-mapped, serializable model of one public TV-show category. Its computed getters choose an
 * image URL from the thumbnails list by type, compared case-insensitively, and fall back to the
 * plain image field. ratedScore turns the loosely typed rated field back into text and parses it
 * as a Rated object.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.Rated
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories.Provider

/**
 * Keep stops minification from stripping or renaming this class, so the field names that Gson maps
 * by reflection survive.
 */
@Keep
data class TvShowsPublicCategory(
        @SerializedName("description")
        val description: String,
        @SerializedName("has_episodes")
        val hasEpisodes: Int,
        @SerializedName("id")
        val id: Any?,
        @SerializedName("image")
        val image: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("priority")
        val priority: Any?,
        @SerializedName("slug")
        val slug: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("thumbnails")
        val thumbnails: List<Thumbnails>,
        @SerializedName("provider")
        val provider: Provider? = null,
        @SerializedName("rated")
        val rated: Any? = null
) : Serializable {
        // Prefers the small 16:9 thumbnail, then medium, then large, falling back to image.
        val perfectImage: String?
                get() {
                        // find returns the first thumbnail whose type matches, so a list holding
                        // two small_16_9 entries always yields the earlier one.
                        val imageUrl = thumbnails.find { it.type.equals("small_16_9", true) }?.url
                        if (imageUrl != null) return imageUrl
                        val medium = thumbnails.find { it.type.equals("medium_16_9", true) }
                        if (medium != null) {
                                return medium.url
                        }
                        val large = thumbnails.find { it.type.equals("large_16_9", true) }

                        return large?.url ?: image
                }

        /**
         * Portrait variant: tries small, medium, then large 3:4 thumbnails, and only then falls
         * back to image.
         */
        val perfectImagePortrait: String?
                get() {
                        val imageUrl =
                                thumbnails.find { it.type.equals("small_3_4", true) }?.url
                        if (imageUrl != null) return imageUrl

                        val medium =
                                thumbnails.find { it.type.equals("medium_3_4", true) }
                        if (medium != null) return medium.url

                        val largeImageUrl =
                                thumbnails.find { it.type.equals("large_3_4", true) }?.url

                        return largeImageUrl ?: image
                }

        /**
         * Only an xlarge 16:9 thumbnail qualifies. With an empty thumbnails list the getter
         * returns image.
         */
        val posterImage: String?
                get() {
                        val posterImage =
                                thumbnails.find { it.type.equals("xlarge_16_9", true) }?.url
                        return posterImage ?: image
                }

        val ratedScore: String?
                get() {
                        try {
                                // A null rated becomes the string "null", which Gson parses to
                                // null, so the getter returns null.
                                val parsed = Gson().fromJson(rated.toString(), Rated::class.java)
                                return parsed?.name
                        } catch (e: Exception) {
                                // Any failure while parsing rated, such as malformed JSON, yields
                                // null instead of throwing.
                                return null
                        }
                }
}
