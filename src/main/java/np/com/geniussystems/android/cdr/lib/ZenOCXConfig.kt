/*
 * Immutable settings record in which only videoId is non-null. Callers must pass subscriberId and
 * sessionId but may pass null, and every later field defaults to null.
 */
package np.com.geniussystems.android.cdr.lib

import androidx.annotation.Keep

@Keep
data class ZenOCXConfig(
    val videoId: String,
    val subscriberId: String?,
    val sessionId: String?,
    val startHeartBeatDuration: Int? = null,
    val heartBeatDuration: Int? = null,
    val activeDuration: Int? = null,
    val language: String? = null,
    val gender: String? = null,
    val city: String? = null,
    val deviceOS: String? = null,
    val age: Int? = null,
    val deviceMake: String? = null
)
