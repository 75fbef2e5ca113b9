package np.com.geniussystems.tv.service.purchaselib.network.model.subscription.movies

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/***
 * This class is to maintain the individual movie subscription details.
 *
 * @property qty is the quantity of the movie subscription.
 * @property movieId is id of movie to subscribe to.
 */
@Keep
data class MoviesItem(
    @SerializedName("qty")
    var qty: Int,

    @SerializedName("movie_id")
    var movieId: Long,
)
