package np.com.geniussystems.tv.service.purchaselib.network.model.subscription

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This class is used only for maintaining the subscription response.
 */
@Keep
data class SubscriptionResponse(
    @SerializedName("message")
    val message: String?
)
