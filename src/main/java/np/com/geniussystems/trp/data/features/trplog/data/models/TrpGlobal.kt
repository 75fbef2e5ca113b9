/*
 * Holds session-level identifiers such as timestamp, network, user, serial and session id, and is
 * Serializable for Java serialization. resellerId cannot be null and defaults to 0.
 */
package np.com.geniussystems.trp.data.features.trplog.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TrpGlobal(
    val timestamp: Long?,
    val network: Int?,
    @SerializedName("reseller_id")
    val resellerId: Int = 0,
    @SerializedName("user_identifier")
    val userIdentifier: String?,
    val serial: String?,
    @SerializedName("session_id")
    val sessionId: String?
): Serializable
