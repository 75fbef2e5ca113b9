/*
 * Holds one catalogue item as read by Gson. Items nest under children and episodes, so one
 * response forms a tree. Loosely typed fields such as id and parentId take whichever JSON type
 * arrives, and the getters turn them into an Int or a String. The thumbnail getter picks a 16_9
 * image by size, falling back to the raw image.
 */
package np.com.androidtv.ui.tvShows.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import np.com.androidtv.ui.tvShows.cards.models.Provider
import np.com.androidtv.ui.tvShows.cards.models.Thumbnail
import np.com.geniussystems.library.client_sdk_android.model.movie.Language

data class ChildrenItem(
    @field:SerializedName("image")
    private val image: String? = null,

    @field:SerializedName("languages")
    val languages: List<Language>? = null,

    @field:SerializedName("directors")
    private val directors: List<Any?>? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("created_at")
    private val createdAt: String? = null,

    @field:SerializedName("writers")
    private val writers: List<Any?>? = null,

    @field:SerializedName("type")
    private val type: String? = null,

    @field:SerializedName("updated_at")
    private val updatedAt: String? = null,

    @field:SerializedName("casts")
    private val casts: List<Any?>? = null,

    @field:SerializedName("children")
    val children: List<ChildrenItem?>? = null,

    @field:SerializedName("parent_id")
    private val parentId: Any? = null,

    @field:SerializedName("genres")
    private val genres: List<Any?>? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("id")
    val id: Any? = null,

    @field:SerializedName("slug")
    val slug: String? = null,

    @field:SerializedName("episodes")
    val episodes: List<ChildrenItem?>? = null,

    @field:SerializedName("url")
    val url: String? = null,

    @field:SerializedName("has_episodes")
    private val hasEpisodes: Int? = null,

    @field:SerializedName("status")
    private val status: String? = null,

    @field:SerializedName("thumbnails")
    private val thumbnails: List<Thumbnail>? = null,

    @field:SerializedName("provider")
    private val provider: Provider? = null,

    @field:SerializedName("rated")
    private val rated: Any? = null,

    @field:SerializedName("release_date")
    private val releaseDate: String? = null,

    @field:SerializedName("is_free")
    private val isFree: String? = "1",

    @field:SerializedName("expiry_date")
    private val expiryDate: String? = null,

    @field:SerializedName("remaining_time")
    private val remainingTime: Int? = null,

    @field:SerializedName("is_expiry")
    private val isExpiry: Any? = null,

    @field:SerializedName("subscription_config")
    private val movieSubscriptionConfig: ArrayList<SubscriptionConfig>? = null
) : Serializable {

    // An Int passes through, and a Double (how Gson reads untyped numbers) is truncated, e.g. 12.0
    // becomes 12. A String gives its hashCode, not its parsed value, so "12" does not yield 12.
    // Null, Long and any other type give null.
    fun getIntegerId(): Int? {
        return when (id) {
            is Int -> id
            is String -> id.hashCode()
            is Double -> id.toInt()
            else -> null
        }
    }

    // A Number is truncated before printing, so 12.0 becomes "12" rather than "12.0"; null or
    // other types give an empty string.
    fun getIdString(): String {
        return when (id) {
            is String -> id
            is Number -> id.toInt().toString()
            else -> ""
        }
    }

    // Tries small, then medium, then large 16_9 (types compared ignoring case). Only the first
    // thumbnail of each type is checked, and a null url moves on to the next size. The image
    // fallback may itself be null.
    fun getThumbnailUrl(): String? {
        // First try small_16_9
        thumbnails?.find { 
            it.type?.equals("small_16_9", ignoreCase = true) == true 
        }?.url?.let { return it }
        
        // Then try medium_16_9
        thumbnails?.find { 
            it.type?.equals("medium_16_9", ignoreCase = true) == true 
        }?.url?.let { return it }
        
        // Then try large_16_9
        thumbnails?.find { 
            it.type?.equals("large_16_9", ignoreCase = true) == true 
        }?.url?.let { return it }
        
        // Finally fall back to the original image
        return image
    }

    // Same rule as getIdString applied to parentId, so a missing parentId gives an empty string.
    fun getParentIdString(): String {
        return when (parentId) {
            is String -> parentId
            is Number -> parentId.toInt().toString()
            else -> ""
        }
    }
}
