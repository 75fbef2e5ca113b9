package np.com.geniussystems.tv.service.purchaselib.network.model.subscription.packages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This class is used to maintain the subscription details for the individual package.
 *
 * @property qty is the quantity of the package subscription.
 * @property packageId is id of package to be subscribed to.
 * */
@Keep
data class PackagesItem(
    @SerializedName("qty")
    var qty: Int? = null,

    @SerializedName("package_sale_id")
    var packageId: Long? = null
)
