package np.com.geniussystems.wss.model.serverconfig

import androidx.annotation.Keep

/**
 * Who the push socket connects as: the box's serial (the connect message's session token and the
 * subscription's "serial") and the access token it subscribes with.
 */
@Keep
data class ServerConfig(
    val deviceId: String,
    val token: String,
)
