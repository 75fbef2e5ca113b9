/*
 * Gson-mapped request body listing TV show items with the payment gateway and subscription model,
 * serialized as "tv_shows", "payment_gateway" and "subscription_model".
 */
package np.com.geniussystems.tv.service.purchaselib.network.model.subscription.tvshows

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TvShowsSubscription(
    @SerializedName("tv_shows")
    var tvshows: List<TvShowItem>,
    @SerializedName("payment_gateway")
    var paymentGateway: String,
    @SerializedName("subscription_model")
    var subscriptionModel: String
)
