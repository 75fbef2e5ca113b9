/*
 * Links one subscription model to a movie through movieId and gives it a unit and an integer value
 * read by Gson. All fields are non-nullable and read-only.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MovieSubscriptionConfig(
    @SerializedName("id")
    val id: Int,

    @SerializedName("movie_id")
    val movieId: Int,

    @SerializedName("subscription_model")
    val subscriptionModel: String,

    @SerializedName("unit")
    val unit : String,

    @SerializedName("value")
    val value : Int,
): Serializable
