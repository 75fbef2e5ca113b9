/*
 * Holds one host's result in a report; Gson maps each snake_case JSON key onto the matching
 * nullable field.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerNamesItem(

    @field:SerializedName("host")
    val host: String? = null,

    @field:SerializedName("host_ip")
    val hostIP: String? = null,

    @field:SerializedName("packet_loss")
    val packetLoss: Int? = null,

    @field:SerializedName("latency")
    val latency: Int? = null,

    @field:SerializedName("status")
    val status: String? = null
)
