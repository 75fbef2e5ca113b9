/*
 * Pairs a group name with its hosts' TraceResult list; group must be passed even though it is
 * nullable, while hosts defaults to null.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import np.com.geniussystems.diagnosticlib.trace.TraceResult

@Keep
data class TraceItem(
    @field:SerializedName("group")
    val group: String?,
    @field:SerializedName("hosts")
    val hosts: List<TraceResult>? = null,
)
