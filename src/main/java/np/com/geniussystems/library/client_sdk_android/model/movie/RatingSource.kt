/*
 * Names a rating source by id and carries its rating_value as a String, so comparing values needs
 * parsing first.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RatingSource(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("rating_value")
    val ratingValue: String
) : Serializable
