/*
 * Config entry for one stream test as read by Gson: frame drop, buffer health in seconds and
 * connection speed in Mbps, plus a group and stream URLs.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreamItem(
    @SerializedName("frame_drop")
    val frameDrop: Int? = null,
    @SerializedName("buffer_health(sec)")
    val bufferHealthSec: Double? = null,
    @SerializedName("connection_speed(Mbps)")
    val connectionSpeedMbps: Double? = null,
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("stream_urls")
    val streamUrls: List<String>? = null
)
