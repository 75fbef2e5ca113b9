/*
 * Groups ServerNamesItem results under one group name, with a message, status and IP type for the
 * whole group.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null when not given.
 */
@Keep
data class ServersItem(

    @field:SerializedName("hosts")
    val hosts: List<ServerNamesItem>? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("group")
    val group: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("ip_type")
    val ipType: String? = null
)
