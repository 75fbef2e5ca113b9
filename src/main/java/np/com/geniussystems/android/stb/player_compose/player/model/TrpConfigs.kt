/*
 * Bundles two base URL strings with reseller, subscriber, serial and token values.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class TrpConfigs(
    val trpBaseUrl: String,
    val resourceBaseUrl: String,
    val resellerId: Int,
    val subscriberId: String,
    val serial: String,
    val token: String
)
