package np.com.geniussystems.tv.service.purchaselib.network.model.coupon

import androidx.annotation.Keep
import java.io.Serializable

/**
 * "channels": [
    {
     "channel_id": 4,
     "config_id": 18,
     "qty": 3
    }
    ],
 */
@Keep
data class Channel(
    val channel_id: Int,
    val config_id: Int,
    val qty: Int
):Serializable
