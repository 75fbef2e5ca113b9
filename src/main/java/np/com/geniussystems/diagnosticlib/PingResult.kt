package np.com.geniussystems.diagnosticlib

import androidx.annotation.Keep

/**
 * Ping result summary
 */
@Keep
data class PingResult(
    val hostName: String? = null,
    val hostIp: String? = null,
    val lossCount: Int,
    val avgLatency: Double,
    val exception: Exception? = null
)
