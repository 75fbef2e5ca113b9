/*
 * Describes one featured banner as parsed from JSON, nesting a Link, a list of Platform entries
 * and a list of BannerImages; snake_case keys map through @SerializedName, the rest by field name.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so any absent key stays null; isPublic and isAd
 * arrive as strings while isVideo is Boolean, and links stays untyped.
 */
@Keep
data class FeaturedBannerModel(
    val id: Long? = null,
    val title: String? = null,
    @SerializedName("secondary_title")
    val secondaryTitle: String? = null,
    val content: String? = null,
    val image: String? = null,
    val link: Link? = null,
    @SerializedName("content_aside")
    val contentAside: String? = null,
    val order: Long? = null,
    val status: String? = null,
    val platforms: List<Platform>? = null,
    @SerializedName("created_by")
    val createdBy: String? = null,
    val type: String? = null,
    @SerializedName("is_public")
    val isPublic: String? = null,
    @SerializedName("is_ad")
    val isAd: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("is_video")
    val isVideo: Boolean? = null,
    @SerializedName("images")
    val images: List<BannerImages>? = null,
    val links: List<Any>? = null,
    @SerializedName("impression_urls")
    val impressionUrls: List<String>? = null
)
