/*
 * Describes one server group: its name, host list and type string, plus its own timeout, packet
 * count and severity thresholds. Each field is null when the JSON omits it.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServersItem(

    @SerializedName("group")
    val group: String? = null,

    @SerializedName("hosts")
    val hosts: List<String>? = null,

    @SerializedName("severity_levels")
    val severityLevels: SeverityLevels? = null,

    @SerializedName("timeout")
    val timeout: Int? = null,

    @SerializedName("total_packets")
    val totalPackets: Int? = null,

    @SerializedName("type")
    val type: String? = null
)
