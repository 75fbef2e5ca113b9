package np.com.geniussystems.android.stb.networkcall.data.model.view_more

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of a view-more category's shows.
 */
@Keep
data class TvShows(
    @SerializedName("current_page")
    val currentPage: Int,
    val data: List<ViewMoreData>
)
