/*
 * Serializable record pairing a channel id and a config id with a quantity.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Channel(
    val channel_id: Int,
    val config_id: Int,
    val qty: Int


):
    Serializable
