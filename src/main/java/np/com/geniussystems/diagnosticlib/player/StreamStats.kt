/*
 * Read-only stream playback measurements; only this module can construct one.
 */
package np.com.geniussystems.diagnosticlib.player

import androidx.annotation.Keep
import np.com.geniussystems.diagnosticlib.model.report.VideoDetails

/**
 * Kept through code shrinking so callers can read it.
 */
@Keep
data class StreamStats internal constructor(
    val url: String?,
    val connectionSpeed: Long,
    val frameDrops: Int,
    val bufferPercentage: Int,
    val totalLoadTimeMs: Int,
    val totalDownloadedBytes: Long,
    val videoDetails: VideoDetails?
)
