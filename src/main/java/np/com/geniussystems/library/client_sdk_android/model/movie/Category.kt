/*
 * Gson model of a category as id, name and slug; each stays null when the JSON lacks it, and the
 * class is Serializable.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Category(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null
) : Serializable
