/*
 * Models one node of a TV-show navigation tree as Gson deserializes it, where children and
 * episodes nest more nodes of the same type. Loosely typed fields such as id, parentId, rated and
 * isExpiry are held as Any and normalized by the accessor methods. Purchase logic starts from
 * subscription_config: the buy and rent lookups select entries by subscription model, their prices
 * decide isFreeOfCharge, and that result feeds canWatch along with the expiry flag and the
 * remaining time. The image getters pick a thumbnail URL by size preference and fall back to
 * image.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.stream.Collectors

@Keep
data class ChildrenItem(
    @field:SerializedName("image")
    val image: String? = null,

    @field:SerializedName("languages")
    val languages: List<Language?>? = null,

    @field:SerializedName("directors")
    val directors: List<Any?>? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("created_at")
    val createdAt: String? = null,


    @field:SerializedName("writers")
    val writers: List<Any?>? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("updated_at")
    val updatedAt: String? = null,

    @field:SerializedName("casts")
    val casts: List<Any?>? = null,

    @field:SerializedName("children")
    val children: List<ChildrenItem>? = null,

    @field:SerializedName("parent_id")
    val parentId: Any? = null,

    @field:SerializedName("genres")
    val genres: List<Any?>? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("id")
    val id: Any? = null,

    @field:SerializedName("slug")
    val slug: String? = null,

    @field:SerializedName("episodes")
    val episodes: List<ChildrenItem>? = null,

    @field:SerializedName("url")
    val url: String? = null,

    @field:SerializedName("has_episodes")
    val hasEpisodes: Int? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("thumbnails")
    val thumbnails: List<Thumbnail>? = null,

    @field:SerializedName("provider")
    val provider: Provider? = null,


    @field:SerializedName("rated")
    val rated: Any? = null,


    @field:SerializedName("release_date")
    val releaseDate: String? = null,


    @field:SerializedName("is_free")
    val isFree: String? = "1",


    @field:SerializedName("expiry_date")
    val expiryDate: String? = null,


    @field:SerializedName("remaining_time")
    val remainingTime: Int? = null,

    @field:SerializedName("is_expiry")
    val isExpiry: Any? = null,

    @field:SerializedName(value = "subscription_config")
    val movieSubscriptionConfig: ArrayList<SubscriptionConfig>?


) : Serializable {
    // Watching is allowed when the item is free, not expired, or still has remaining time.
    // isExpiry may arrive as a JSON boolean, which is handled here, or as another value compared
    // against 0 below. For example, isExpiry=1 with remainingTime=120 still returns true.
    fun canWatch(): Boolean {
        if(isExpiry is Boolean) return isFreeOfCharge() || !(isExpiry as Boolean) || (remainingTime ?: 0) > 0

        return isFreeOfCharge() || isExpiry == 0 || (remainingTime ?: 0) > 0
    }

    // Any config whose subscription model contains "buy" enables buying. The pre-N loop keeps only
    // the first match while the stream keeps all of them, but only emptiness is checked, so both
    // branches give the same answer.
    fun canBuy(): Boolean {
        val  list = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            val array = ArrayList<SubscriptionConfig>()
            // A null subscription_config is treated as an empty list on either branch.
            for (item in movieSubscriptionConfig.orEmpty()) {
                if(item.subscriptionModel.orEmpty().contains("buy")) {
                    array.clear()
                    array.add(item)
                    break
                }
            }
            array
        }else
            movieSubscriptionConfig.orEmpty().stream().filter { it.subscriptionModel.orEmpty().contains("buy") }.collect(
                Collectors.toList())
        return list.isNotEmpty()
    }

    // Mirrors canBuy with "rent" as the substring, so a model such as "rent_buy" would count for
    // both rent and buy.
    fun canRent(): Boolean {
        val  list = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            val array = ArrayList<SubscriptionConfig>()
            for (item in movieSubscriptionConfig.orEmpty()) {
                if(item.subscriptionModel.orEmpty().contains("rent")) {
                    array.clear()
                    array.add(item)
                    break
                }
            }
            array
        }else
            movieSubscriptionConfig.orEmpty().stream().filter { it.subscriptionModel.orEmpty().contains("rent") }.collect(
                Collectors.toList())
        return list.isNotEmpty()
    }

    // Free only when both lookups yield 0.0. That also happens when no buy or rent entry exists at
    // all, since each getter returns 0.0 in that case.
    fun isFreeOfCharge(): Boolean {
        return getBuyPriceFormatted() == 0.0 && getRentPriceFormatted() == 0.0
    }

    // Returns the raw price of the first config whose model contains "rent", or 0.0 when none
    // matches. The price is a Double, not formatted text.
    fun getRentPriceFormatted(): Double? {
        var  list = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            var array = ArrayList<SubscriptionConfig>()
            for (item in movieSubscriptionConfig!!) {
                if(item.subscriptionModel.orEmpty().contains("rent")) {
                    array.clear()
                    array.add(item)
                    break
                }
            }
            array
        }else
            movieSubscriptionConfig?.stream()?.filter { it.subscriptionModel.orEmpty().contains("rent") }!!.collect(
                Collectors.toList())
        if(list.isNotEmpty()){
            return list[0].price
        }
        return  0.0
    }

    // Same lookup as getRentPriceFormatted with "buy" as the substring, so the result is the first
    // buy price or 0.0.
    fun getBuyPriceFormatted(): Double? {
        var  list = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            var array = ArrayList<SubscriptionConfig>()
            for (item in movieSubscriptionConfig!!) {
                if(item.subscriptionModel.orEmpty().contains("buy")) {
                    array.clear()
                    array.add(item)
                    break
                }
            }
            array
        }else
            movieSubscriptionConfig?.stream()?.filter { it.subscriptionModel.orEmpty().contains("buy") }!!.collect(
                Collectors.toList())
        if(list.isNotEmpty()){
            return list[0].price
        }
        return  0.0
    }


    // Turns rated back into text with toString, parses it as Rated and returns its name. A null
    // rated becomes the text "null", which parses to null, and any parse exception also yields
    // null.
    fun getRatedScore(): String? {
        return try {
            val rateScore = Gson().fromJson(rated.toString(), Rated::class.java)
            rateScore?.name
        } catch (e: Exception) {
            null
        }
    }

    // Gson reads untyped JSON numbers as Double, so 12 arrives as 12.0 and becomes 12. String ids
    // are reduced to their hash code, so the result is not the original id and distinct strings
    // may collide.
    fun getID(): Int? {
        if (id is String) {
            return id.hashCode()
        } else if (id is Int) {
            return id
        } else if (id is Double) {
            return id.toInt()
        }
        return null
    }

    // Numbers are truncated to Int before printing, so 42.0 becomes "42" rather than "42.0". Any
    // other type, including null, gives an empty string.
    fun getIdAsString(): String {
        if (id is String) {
            return id
        } else if (id is Number) {
            return id.toInt().toString()
        }
        return ""
    }

    // Applies the same normalization as getIdAsString to parentId.
    fun getParentIdAsString(): String {
        if (parentId is String) {
            return parentId
        } else if (parentId is Number) {
            return parentId.toInt().toString()
        }
        return ""
    }

    // Prefers the 16:9 thumbnails from small to large, matching type case-insensitively. A match
    // whose url is null falls through to the next size, and image is the last resort.
    fun getPerfectImage(): String? {
        return this.thumbnails?.firstOrNull { it.type?.equals("small_16_9", true) == true }
            ?.let { it.url }
            ?: this.thumbnails?.firstOrNull { it.type?.equals("medium_16_9", true) == true }
                ?.let { it.url }
            ?: this.thumbnails?.firstOrNull { it.type?.equals("large_16_9", true) == true }
                ?.let { it.url }
            ?: this.image
    }

    // Same fallback chain as getPerfectImage but over the 3:4 portrait thumbnails.
    fun getPerfectImagePortrait(): String? {
        return this.thumbnails?.firstOrNull { it.type?.equals("small_3_4", true) == true }
            ?.let { it.url }
            ?: this.thumbnails?.firstOrNull { it.type?.equals("medium_3_4", true) == true }
                ?.let { it.url }
            ?: this.thumbnails?.firstOrNull { it.type?.equals("large_3_4", true) == true }
                ?.let { it.url }
            ?: this.image
    }

    // Posters use only the xlarge 16:9 thumbnail, otherwise image.
    fun getPosterImage(): String? {
        return this.thumbnails?.firstOrNull { it.type?.equals("xlarge_16_9", true) == true }
            ?.let { it.url }
            ?: this.image
    }

}
