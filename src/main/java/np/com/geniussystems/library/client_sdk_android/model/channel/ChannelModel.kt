/*
 * Describes one channel as a Gson-mapped, Serializable record: its listing data, stream URLs, DVR
 * entries, ad URLs and expiry state. Properties with no @SerializedName map under their Kotlin
 * names. The computed getters read channelUrlsList to pick the main stream path and the
 * picture-in-picture path.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChannelModel(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("channel_number") var channelNumber: Int = 0,
    @SerializedName("enabled") var enabled: Int = 0,
    @SerializedName("price") var price: Double = 0.0,
    @SerializedName("language_id") var languageId: Int = 0,
    @SerializedName("country") var country: String? = null,
    @SerializedName("platforms") var platforms: Int = 0,
    @SerializedName("logo") var logo: String? = null,
    @SerializedName("path") var path: String? = null,
    @SerializedName("expiry_date") var expiryDate: String? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("channel_urls") var channelUrlsList: List<ChannelUrls>? = null,
    @SerializedName("is_expiry") var isExpiry: Boolean = false,
    @SerializedName("remaining_time") var remainingTime: Long = 0,
    @SerializedName("ad_urls") var ads: List<String>? = null,
    @SerializedName("purchase") var purchase: String? = null,
    @SerializedName("enable_voucher_code") var enableVoucherCode: String? = null,
    var isFav: Boolean = false,
    var dvr: String? = null,
    @SerializedName("channel_dvrs") var channelDvrs: List<ChannelDvrs>? = null,
    var isLocked: Boolean = false,
    var channelPosition: Int
) : Serializable {
    /**
     * Returns the path of the first URL entry not flagged isPipUrl. For entries [pip A, main B,
     * main C] it gives B. If every entry is pip, or the list is empty, it gives null. A null list
     * throws, because of !!.
     */
    val liveStreamUrl: String?
        get() {
            for (urls in channelUrlsList!!) {
                if (urls.isPipUrl) continue
                return urls.path
            }
            return null
        }
    /**
     * Returns the path of the first entry flagged isPipUrl, so A for the list above, or null if
     * there is none. A null list throws here too.
     */
    val pipUrl: String?
        get() {
            for (urls in channelUrlsList!!) {
                if (urls.isPipUrl) return urls.path
            }
            return null
        }

    /**
     * Null-safe test: true when channelUrlsList is null or empty.
     */
    val isChannelUrlListEmpty: Boolean
        get() = channelUrlsList == null || channelUrlsList!!.isEmpty()

    override fun equals(other: Any?): Boolean {
        return other is ChannelModel
    }


    /**
     * Folds the fields into one hash with the usual multiply-by-31 pattern. Null fields add 0.
     * Lists contribute their List.hashCode, which comes from their elements in order.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + channelNumber
        result = 31 * result + enabled
        result = 31 * result + price.hashCode()
        result = 31 * result + languageId
        result = 31 * result + platforms
        result = 31 * result + isExpiry.hashCode()
        result = 31 * result + remainingTime.hashCode()
        result = 31 * result + isFav.hashCode()
        result = 31 * result + isLocked.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (channelUrlsList?.hashCode() ?: 0)
        result = 31 * result + (ads?.hashCode() ?: 0)
        result = 31 * result + (purchase?.hashCode() ?: 0)
        result = 31 * result + (enableVoucherCode?.hashCode() ?: 0)
        result = 31 * result + (dvr?.hashCode() ?: 0)
        result = 31 * result + (channelDvrs?.hashCode() ?: 0)
        return result
    }

}
