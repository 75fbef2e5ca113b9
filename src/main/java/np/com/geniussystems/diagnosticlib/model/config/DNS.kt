/*
 * DNS section of the configuration: the servers to test and the texts to show for each result
 * level.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DNS(
    @SerializedName("servers")
    val servers: List<DnsItem>? = null,

    @SerializedName("display")
    val display: DNSDisplay? = null
)
