/*
 * Models one screen-saver banner from the list the showcase endpoint returns, with Gson matching
 * each property to its SerializedName key. Each impression_urls entry carries a banner's click and
 * impression addresses, and an impression address can be handed to callBannerImpression. Creation
 * and update times are kept as the raw strings the server sends.
 */
package np.com.geniussystems.screensaver.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import showcase.ShowcaseLink

/**
 * Every property and each impressionUrls item may be null. Because links is List<Any>, Gson builds
 * its items as plain maps, lists, strings, doubles or booleans rather than typed objects.
 */
@Keep
data class ScreenSaverShowcase(
        @field:SerializedName("image")
        val image: String? = null,

        @field:SerializedName("secondary_title")
        val secondaryTitle: String? = null,

        @field:SerializedName("link")
        val link: ShowcaseLink? = null,

        @field:SerializedName("content_aside")
        val contentAside: String? = null,

        @field:SerializedName("created_at")
        val createdAt: String? = null,

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("type")
        val type: String? = null,

        @field:SerializedName("created_by")
        val createdBy: String? = null,

        @field:SerializedName("content")
        val content: String? = null,

        @field:SerializedName("updated_at")
        val updatedAt: String? = null,

        @field:SerializedName("links")
        val links: List<Any>? = null,

        @field:SerializedName("id")
        val id: Int? = null,

        @field:SerializedName("order")
        val order: Int? = null,

        @field:SerializedName("status")
        val status: String? = null,

        @field:SerializedName("impression_urls")
        val impressionUrls: List<ImpressionURL?>? = null,
)
