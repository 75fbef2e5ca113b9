/*
 * Pairs the server and gateway ping lists; both are reassignable and null until set or parsed.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Ping(
    @SerializedName("servers")
    var servers: List<ServersItem>? = null,
    @SerializedName("gateway")
    var gateway: List<Gateway>? = null
)
