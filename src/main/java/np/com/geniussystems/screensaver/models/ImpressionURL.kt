/*
 * Holds one banner's click and impression addresses, as Gson reads them from JSON.
 */
package np.com.geniussystems.screensaver.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an absent key stays null.
 */
@Keep
data class ImpressionURL(
        @field:SerializedName("click_url")
        val clickURL: String? = null,

        @field:SerializedName("impression_url")
        val impressionURL: String? = null,

        @field:SerializedName("banner_id")
        val bannerID: Long? = null,
)
