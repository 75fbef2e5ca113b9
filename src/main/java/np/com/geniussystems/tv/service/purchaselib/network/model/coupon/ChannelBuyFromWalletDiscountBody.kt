/*
 * Request body carrying the channels to buy, a coupon and a payment gateway.
 */
package np.com.geniussystems.tv.service.purchaselib.network.model.coupon

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Without SerializedName, these property names are the JSON keys.
 */
@Keep
data class ChannelBuyFromWalletDiscountBody(
    val channels: List<Channel>,
    val coupon: String,
    val payment_gateway: String
):Serializable
