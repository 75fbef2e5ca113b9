/*
 * Maps one DNS check group from JSON with Gson, using the key named in each annotation, such as
 * hosts for the list of per-host lookups; a key missing from the input leaves its field null.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DnsItem(
    @SerializedName("hosts")
    val hosts: List<DnsNamesItem>? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("group")
    val group: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("type")
    val type: String? = null
)
