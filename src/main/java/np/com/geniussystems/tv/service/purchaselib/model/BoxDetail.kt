/*
 * Immutable, serializable record of one box's session and identity, carrying its token, user,
 * serial, reseller and subscriber ids, device id and resource URL.
 */
package np.com.geniussystems.tv.service.purchaselib.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class BoxDetail(
    val token: String,
    val username: String,
    val serial: String,
    val resellerName: String,
    val subscriberID: Int,
    val resellerId: Int,
    val deviceId: String,
    val resourceURL: String
): Serializable
