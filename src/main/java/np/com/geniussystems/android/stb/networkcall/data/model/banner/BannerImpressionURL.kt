/*
 * Pairs a click URL and an impression URL with their banner id, all nullable so partial JSON
 * entries still decode.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerImpressionURL (
    @SerializedName("click_url") val clickURL: String? = null,

    @SerializedName("impression_url") val impressionURL: String? = null,

    @SerializedName("banner_id") val bannerID: Long? = null
)
