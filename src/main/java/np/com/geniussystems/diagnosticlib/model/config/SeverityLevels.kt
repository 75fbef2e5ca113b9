/*
 * Thresholds read from JSON: packet loss as a percentage (Double) and allowed latency in
 * milliseconds (Int). The units come from the key names.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SeverityLevels(

    @SerializedName("packet_loss_in_percent")
    val packetLoss: Double? = null,

    @SerializedName("allowed_latency_in_ms")
    val latency: Int? = null
)
