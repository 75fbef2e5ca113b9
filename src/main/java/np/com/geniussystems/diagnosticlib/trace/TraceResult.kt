/*
 * Gson-mapped trace outcome: the host as given, the per-hop lines that traceroute builds, and the
 * IP type's enum name.
 */
package np.com.geniussystems.diagnosticlib.trace

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TraceResult(
    @SerializedName("host_name")
    val hostName: String? = null,

    @SerializedName("trace")
    val result: List<String>? = null,

    @SerializedName("type")
    val ipType: String? = null,

    )
