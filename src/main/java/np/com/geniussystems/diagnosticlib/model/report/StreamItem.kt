/*
 * Groups StreamNamesItem results under a group name, with a message and status for the group; Gson
 * maps each field to its JSON key.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreamItem(

    @field:SerializedName("servers")
    val servers: List<StreamNamesItem>? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("group")
    val group: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
