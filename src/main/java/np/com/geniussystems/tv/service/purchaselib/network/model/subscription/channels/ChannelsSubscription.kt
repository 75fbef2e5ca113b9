package np.com.geniussystems.tv.service.purchaselib.network.model.subscription.channels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/***
 * This class is used to maintain the subscription details of multiple channels
 *
 * @property channels is array of the channels to be subscribed to.
 * @property paymentGateway is the payment gateway for the subscription.
 */
@Keep
data class ChannelsSubscription(
    @SerializedName("channels")
    var channels: Array<ChannelSubscriptionItem>,

    @SerializedName("payment_gateway")
    var paymentGateway: String
) {
    /**
     * Overridden because a data class compares an Array by reference, so two requests holding
     * equal channel items would otherwise be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChannelsSubscription

        if (!channels.contentEquals(other.channels)) return false
        if (paymentGateway != other.paymentGateway) return false

        return true
    }

    /**
     * Hashes the array by content to stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = channels.contentHashCode()
        result = 31 * result + paymentGateway.hashCode()
        return result
    }
}
