/*
 * Holds a gateway ping result mapped by Gson: keys such as packet_loss and ip_type fill the
 * camelCase properties, and each property stays null when its key is absent.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Gateway(
    @SerializedName("host_name")
    val hostName: String? = null,
    @SerializedName("packet_loss")
    val packetLoss: Int? = null,
    @SerializedName("latency")
    val latency: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("ip_type")
    val ipType: String? = null
)
