/*
 * Holds one view-more collection parsed by Gson, with its metadata and a nested TvShows object.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.view_more

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves field names for Gson's reflective key matching.
 */
@Keep
data class ViewMoreModel(
    @SerializedName("created_at")
    val createdAt: String,
    val description: String,
    val id: Int,
    val image: String,
    val name: String,
    val priority: Int,
    val slug: String,
    @SerializedName("tv_shows")
    val tvShows: TvShows,
    @SerializedName("updated_at")
    val updatedAt: String
)
