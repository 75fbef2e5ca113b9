/*
 * Reads the JSON "sites" list into servers, each site as a ServersItem.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Webpage(
    @SerializedName("sites")
    val servers: List<ServersItem>?
)
