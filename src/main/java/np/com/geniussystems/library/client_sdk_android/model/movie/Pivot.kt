/*
 * Pairs a country id with a movie id, read from the JSON keys country_id and movie_id.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Pivot(
    @SerializedName("country_id")
    val countryId: Int,
    @SerializedName("movie_id")
    val movieId: Int
) : Serializable
