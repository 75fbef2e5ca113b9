package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Provider is Serializable so it can be written along with this class.
 */
@Keep
data class Category(
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("has_episodes")
    val hasEpisodes: Int?,
    @SerializedName("id")
    val id: Any?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("parent_id")
    val parentId: Any?,
    @SerializedName("priority")
    val priority: Int?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("thumbnails")
    val thumbnails: List<Thumbnail>? = null,
    @SerializedName("provider")
    val provider: Provider? = null,
    @SerializedName("rated")
    val rated: Any? = null
):Serializable{

    /**
     * Gson reads an untyped JSON number into Any as a Double, so an id of 12 arrives as 12.0 and
     * becomes 12. A String id maps to its hashCode, which is one-way and can collide. Long and
     * other types give null.
     */
    fun getID(): Int? {
        return when (id) {
            is String -> id.hashCode() // Convert String ID to a hash code as an Int
            is Int -> id              // If ID is already an Int, return it
            is Double -> id.toInt()    // Convert Double to Int
            else -> null               // If ID is of unexpected type, return null
        }
    }

    /**
     * Numbers are truncated to Int first, so 12.0 gives "12" rather than "12.0". A null id gives
     * "".
     */
    fun getIdAsString(): String {
        return when (id) {
            is String -> id           // If id is a String, return it directly
            is Number -> id.toInt().toString() // If id is a number (Int, Long, etc.), convert it to a string
            else -> ""                // If neither String nor Number, return an empty string
        }
    }
    // Perfect image (prioritized by thumbnail size)
    fun getPerfectImage(): String? {
        // The first matching type wins, checked smallest size first and ignoring case. Null or
        // empty thumbnails fall back to image, which may itself be null.
        return thumbnails?.firstOrNull { it.type?.equals("small_16_9", ignoreCase = true) == true }?.url // Check "small_16_9"
            ?: thumbnails?.firstOrNull { it.type?.equals("medium_16_9", ignoreCase = true) == true }?.url // Check "medium_16_9"
            ?: thumbnails?.firstOrNull { it.type?.equals("large_16_9", ignoreCase = true) == true }?.url // Check "large_16_9"
            ?: image // If none are found, return default image
    }

    // Perfect image portrait (prioritized by thumbnail size)
    fun getPerfectImagePortrait(): String? {

        // Uses the same order as the 16:9 lookup, but for the portrait 3:4 types.
        return thumbnails?.firstOrNull { it.type?.equals("small_3_4", ignoreCase = true) == true }?.url // Check "small_3_4"
            ?: thumbnails?.firstOrNull { it.type?.equals("medium_3_4", ignoreCase = true) == true }?.url // Check "medium_3_4"
            ?: thumbnails?.firstOrNull { it.type?.equals("large_3_4", ignoreCase = true) == true }?.url // Check "large_3_4"
            ?: image // If none are found, return default image
    }


    fun getRatedScore() : String?{
        // rated holds whatever Gson built for Any, so it is turned back into text before parsing
        // as Rated. A null rated becomes "null", which Gson parses to null.
        return try {
            // Convert 'rated' to a Rated object and return the name, or null if parsing fails
            val ratedObj = Gson().fromJson(rated.toString(), Rated::class.java)

            ratedObj?.name
        } catch (e: Exception) {
            null  // Return null if any exception occurs
        }
    }
}
