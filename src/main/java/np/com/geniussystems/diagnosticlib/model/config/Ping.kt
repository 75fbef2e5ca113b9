/*
 * Groups the ping configuration: the server groups to test, display texts keyed by string, and
 * separate gateway settings. Every part may be null.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Ping(

    @SerializedName("servers")
    val servers: List<ServersItem>? = null,

    @SerializedName("display")
    val display: Map<String, DisplayText>? = null,

    @SerializedName("gateway")
    val gateway: Gateway? = null
)
