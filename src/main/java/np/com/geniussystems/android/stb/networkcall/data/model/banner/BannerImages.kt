/*
 * Holds one banner image or video record from JSON, with every property nullable and null by
 * default, so a missing key stays null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerImages (
    val id: Long? = null,

    @SerializedName("banner_id") val bannerID: Long? = null,

    @SerializedName("banner_image") val bannerImage: String? = null,

    val width:   Long? = null,
    val height:  Long? = null,
    val status:  String? = null,

    @SerializedName("is_video")
    val isVideo: Boolean? = null
)
