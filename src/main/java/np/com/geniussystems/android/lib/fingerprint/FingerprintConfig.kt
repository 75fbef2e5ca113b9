/*
 * Serializable options: fingerprint text, Long duration and interval, and enable, exclusion-list
 * and force settings.
 */
package np.com.geniussystems.android.lib.fingerprint

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class FingerprintConfig(
    val fingerprint: String,
    val duration: Long,
    val interval: Long,
    val enable: Boolean = true,
    val exclusionList: List<String>? = null,
    val force: Boolean = false,
): Serializable
