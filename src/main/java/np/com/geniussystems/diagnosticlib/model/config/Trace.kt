/*
 * Gson model holding the possibly null list of ServersItem entries under "servers".
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Trace(
    @SerializedName("servers")
    val servers: List<ServersItem>?
)
