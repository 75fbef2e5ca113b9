/*
 * Holds one item of a view-more listing as Gson parses it from JSON, with snake_case keys mapped
 * through SerializedName and nested provider and thumbnail objects.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.view_more

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Provider
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Thumbnail

/**
 * Keep stops shrinking from renaming fields, which Gson matches to JSON keys by reflection.
 */
@Keep
data class ViewMoreData(
    val description: String,
    @SerializedName("has_episodes")
    val hasEpisodes: Int,
    val id: Int,
    val image: String,
    val name: String,
    val popularity: String,
    val priority: Int,
    val provider: Provider,
    @SerializedName("release_date")
    val releaseDate: String,
    val slug: String,
    val thumbnails: List<Thumbnail>,
    val type: String,
    val genres:List<String>?
)
