/*
 * Top-level media-info payload grouping adaptive stream URLs, filmstrips and subtitles, each list
 * nullable.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.media_info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MediaInfoModel(
    @SerializedName("adaptive_urls") val adaptiveUrls: List<AdaptiveUrl>? = null,
    val filmstrips: List<Filmstrip>? = null,
    val subtitles: List<Subtitle>? = null,
    @SerializedName("show_ads") private val _showAds: Int = 0
) : Serializable {
    /**
     * show_ads arrives as an integer; any nonzero value, such as 1 or 2, reads as true.
     */
    val showAds: Boolean
        get() = _showAds != 0
}
