/*
 * Holds connection, identity and timing settings. The two sync intervals are private and stored in
 * seconds, so callers read them only through the getters, which convert on request.
 */
package np.com.geniussystems.android.cdr.lib

import androidx.annotation.Keep

@Keep
data class Config(
    val token: String,
    val baseURL: String,
    val serial: String,
    val resellerId: Int,
    val subscriberId: Int,
    val serviceId: Int,
    val realtime: Boolean = false,
    private val serverSyncIntervalSeconds: Long = 20, // Seconds
    private val durationSyncIntervalSeconds: Long = 10, // Seconds
    val pulse: Int = 10
) {
    enum class TimeUnit {
        MILLISECOND, SECONDS;
    }

    fun getDurationSyncInterval(timeUnit: TimeUnit): Long {
        return when (timeUnit) {
            // Example: with the default of 10 seconds, MILLISECOND returns 10000, while SECONDS
            // returns the stored value unchanged.
            TimeUnit.MILLISECOND -> durationSyncIntervalSeconds * 1000
            TimeUnit.SECONDS -> durationSyncIntervalSeconds
        }
    }

    fun getServerSyncInterval(timeUnit: TimeUnit): Long {
        return when (timeUnit) {
            // The same conversion applies here: the default of 20 seconds gives 20000
            // milliseconds.
            TimeUnit.MILLISECOND -> serverSyncIntervalSeconds * 1000
            TimeUnit.SECONDS -> serverSyncIntervalSeconds
        }
    }
}
