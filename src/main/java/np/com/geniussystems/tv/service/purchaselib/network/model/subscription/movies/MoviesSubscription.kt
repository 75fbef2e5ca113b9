package np.com.geniussystems.tv.service.purchaselib.network.model.subscription.movies

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This class is used to maintain the subscription of multiple movies.
 *
 *  @property movies is list of movie subscription details.
 *  @property paymentGateway is the payment gateway for subscribing to the movies.
 *  @property subscriptionModel is the subscription model of the movies.
 *  @property coupon is a coupon code, empty by default.
 *  */
@Keep
data class MoviesSubscription(
    @SerializedName("movies")
    var movies: List<MoviesItem>,

    @SerializedName("payment_gateway")
    var paymentGateway: String,

    @SerializedName("subscription_model")
    var subscriptionModel: String,

    @SerializedName("coupon")
    var coupon: String = "",
)
