package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of a movie list or search: [data] from index [from] to [to] of [total]. */
@Keep
data class MovieList(
    @SerializedName("data") val data: List<MovieModel> = emptyList(),
    @SerializedName("current_page") val currentPage: Int? = null,
    @SerializedName("last_page") val lastPage: Int? = null,
    @SerializedName("from") val from: Int? = null,
    @SerializedName("to") val to: Int? = null,
    @SerializedName("total") val total: Int? = null
)
