/*
 * Holds gateway ping settings read from JSON: severity thresholds, packet count and timeout. Any
 * key the JSON omits leaves its field null.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Gateway(

    @SerializedName("severity_levels")
    val severityLevels: SeverityLevels? = null,

    @SerializedName("total_packets")
    val totalPackets: Int? = null,

    @SerializedName("timeout")
    val timeout: Int? = null
)
