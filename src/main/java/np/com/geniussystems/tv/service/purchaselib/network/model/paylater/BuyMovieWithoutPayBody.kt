package np.com.geniussystems.tv.service.purchaselib.network.model.paylater

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of a watch-now-pay-later buy: the subscription model ("buy"/"rent") and the movie id. */
@Keep
data class BuyMovieWithoutPayBody(
    @SerializedName("subscription_model") val subscriptionModel: String?,
    @SerializedName("movie_id") val movieId: Long?
)
