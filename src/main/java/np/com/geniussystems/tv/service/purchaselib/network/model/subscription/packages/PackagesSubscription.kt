package np.com.geniussystems.tv.service.purchaselib.network.model.subscription.packages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This class is used to maintain the subscription of multiple packages.
 *
 * @property paymentGateway is the payment gateway for subscribing packages.
 * @property packages is list of packages to be subscribed to.
 * */
@Keep
data class PackagesSubscription(
    @SerializedName("payment_gateway")
    val paymentGateway: String? = null,

    @SerializedName("packages")
    val packages: List<PackagesItem>? = null
)
