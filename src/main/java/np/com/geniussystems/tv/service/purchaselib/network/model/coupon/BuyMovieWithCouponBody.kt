/*
 * Request body for buying a movie with a coupon, which Gson writes with snake_case keys.
 */
package np.com.geniussystems.tv.service.purchaselib.network.model.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All properties are immutable vals, so changing a value means building a new instance.
 */
@Keep
data class BuyMovieWithCouponBody (
    @SerializedName("movie_id")
    val movieId: Long? = null,

    @SerializedName("subscription_model")
    val subscriptionModel: String? = null,

    @SerializedName("qty")
    val qty: Int? = null,

    @SerializedName("coupon")
    val coupon: String? = null
)
