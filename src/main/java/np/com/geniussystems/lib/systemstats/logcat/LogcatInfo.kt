/*
 * Carries one session id, the collected logcat lines and the platform name as a single Gson
 * payload.
 */
package np.com.geniussystems.lib.systemstats.logcat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogcatInfo(
    @SerializedName("session_id") var uuid: String,
    @SerializedName("logcat") var logcat: MutableList<String>,
    @SerializedName("platform") var platform: String
)
