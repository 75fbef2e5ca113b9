package np.com.geniussystems.tv.service.purchaselib.network.model.subscription.channels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This class is used for maintaining the qty and channelId of the channel
 *
 * @property channelId is id of channel to be subscribed to.
 * @property qty is the quantity of the channel subscription.
 * */
@Keep
data class ChannelSubscriptionItem(
    @SerializedName("channel_id")
    val channelId: Long,
    @SerializedName("qty")
    val qty: Int,
)
