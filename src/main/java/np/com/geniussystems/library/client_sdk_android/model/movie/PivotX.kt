/*
 * Pairs a language id with a movie id; same shape as Pivot but read from language_id.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PivotX(
    @SerializedName("language_id")
    val languageId: Int,
    @SerializedName("movie_id")
    val movieId: Int
) : Serializable
