/*
 * Wraps one rating_value from JSON as a String, so callers must parse it before numeric use.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Rating(
    @SerializedName("rating_value")
    val ratingValue: String
) : Serializable
