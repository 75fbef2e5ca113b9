/*
 * Serializable record pairing a list of Channel entries with a payment gateway string.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SingleBuyConfigBody(
    val channels: List<Channel>,
    val payment_gateway: String

):
    Serializable
