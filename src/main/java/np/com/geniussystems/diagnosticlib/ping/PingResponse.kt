package np.com.geniussystems.diagnosticlib.ping

import androidx.annotation.Keep

/**
 * Represents the response of ping Task.
 *
 * @property hostAddress host url.
 * @property hostIP host ip.
 * @property timeMs the time taken to ping in milliseconds.
 * @property count the number of attempts
 * @property exception exception if any
 */
@Keep
data class PingResponse internal constructor(
    val hostAddress: String,
    val hostIP: String,
    val timeMs: Long,
    val count: Int,
    val exception: Exception? = null
)
