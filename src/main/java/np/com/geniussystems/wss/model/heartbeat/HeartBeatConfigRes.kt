/*
 * Holds heartbeat settings parsed by Gson, plus error fields, and derives an error message and a
 * pulse length in milliseconds.
 */
package np.com.geniussystems.wss.model.heartbeat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HeartBeatConfigRes(
    @SerializedName("push_interval")
    var pushInterval: Int? = null,

    @SerializedName("realtime")
    var realtime: Boolean? = null,

    @SerializedName("pulse")
    val pulse: Int? = null,

    @SerializedName("interim_update")
    var interimUpdate: Int? = null,

    var isError: Boolean = false,
    var errorMessage: String? = null,
    var errorCode: Int = -1,
) {
    /**
     * Fills absent values with defaults: realtime false, pushInterval 60, interimUpdate 15.
     */
    init {
        this.realtime = realtime ?: false
        this.pushInterval = pushInterval ?: 60
        this.interimUpdate = interimUpdate ?: 15
    }
    /**
     * A null or blank errorMessage gives "Error: -1" with the default code.
     */
    val properErrorMessage: String
        get() = errorMessage.takeIf { !it.isNullOrBlank() } ?: "Error: $errorCode"

    val pulseDuration: Long
        get() {
            // A missing pulse counts as 10, giving 10000 ms.
            val duration = pulse ?: 10
            return duration * 1000L
        }
}
