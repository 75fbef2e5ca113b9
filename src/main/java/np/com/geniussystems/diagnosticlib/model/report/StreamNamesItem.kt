/*
 * Records one stream's playback measurements, such as dropped frames, load time in milliseconds,
 * bytes downloaded, buffer health and speed in Mbps, each under its JSON key.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, time_video_played is a non-null Long with no default, so every
 * construction must supply it.
 */
@Keep
data class StreamNamesItem(

    @field:SerializedName("video_details")
    val videoDetails: VideoDetails? = null,

    @field:SerializedName("stream_url")
    val streamUrl: String? = null,

    @field:SerializedName("frame_drop")
    val frameDrop: Int? = null,

    @field:SerializedName("total_load_time_ms")
    val totalLoadTimeMs: Int? = null,

    @field:SerializedName("total_downloaded_bytes")
    val totalDownloadedBytes: Long? = null,

    @field:SerializedName("buffer_health")
    val bufferHealth: Double? = null,

    @field:SerializedName("connection_speed_mbps")
    val connectionSpeedMbps: Float? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("time_video_played")
    val time_video_played: Long
)
