package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A movie page category: its rows ([categories]), each holding movies. */
@Keep
data class MovieCategoryModel(
    @SerializedName("name") val name: String? = null,
    @SerializedName("categories") val categories: List<MovieSubCategory> = emptyList(),
    @SerializedName("id") val id: Int? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("priority") val priority: Int? = null,
    @SerializedName("image") val image: String? = null
) : Serializable
