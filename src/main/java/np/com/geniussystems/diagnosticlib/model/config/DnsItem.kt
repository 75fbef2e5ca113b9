/*
 * One DNS test entry: the hostnames to resolve, a timeout, a group label and a type string, each
 * null when absent from the JSON.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DnsItem(
    @SerializedName("timeout")
    val timeout: Int? = null,
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("hostnames")
    val hostNames: List<String>? = null,
    @SerializedName("type")
    val type: String? = null
)
