/*
 * Holds one flat result that can carry fields for several kinds of check, including resolve time,
 * packet loss, latency, frame drop, buffer health in seconds and connection speed in Mbps, each
 * read from its annotated key and left null when absent.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so equals compares references and there is no copy or
 * componentN.
 */
@Keep
class ReportResult(
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("host_name")
    val hostName: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("resolve_time")
    val resolveTime: Long? = null,
    @SerializedName("packet_loss")
    val packetLoss: Int? = null,
    @SerializedName("latency")
    val latency: Int? = null,
    @SerializedName("frame_drop")
    val frameDrop: Int? = null,
    @SerializedName("buffer_health")
    val bufferHealthSec: Double? = null,
    @SerializedName("connection_speed_Mbps")
    val connectionSpeedMbps: Long? = null,
    @SerializedName("status")
    val status: String? = null,
)
