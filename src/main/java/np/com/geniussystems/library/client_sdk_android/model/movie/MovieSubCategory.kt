/*
 * Groups the movies of one subcategory as Gson reads it from the JSON keys named in the
 * annotations. Every field is nullable with a null default, so a missing key yields null.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MovieSubCategory(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("movies")
    val movies: List<MovieModel>? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("priority")
    var priority: Int? = null,
    @SerializedName("slug")
    var slug: String? = null,
) : Serializable
