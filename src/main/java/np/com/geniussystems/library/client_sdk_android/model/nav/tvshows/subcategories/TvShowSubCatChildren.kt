/*
 * Holds one node of a TV show subcategory tree as Gson reads it from JSON. Each node carries its
 * own episodes and a list of child nodes of the same type, so the tree can nest to any depth.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TvShowSubCatChildren(
        @SerializedName("id")
        val catId: Any?,
        @SerializedName("name")
        val name: String,
        val slug: String,
        val description: String,
        val priority: Any?,
        val status: Int,
        val image: String,
        @SerializedName("parent_id")
        val parentId: Int,
        val type: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("has_episodes")
        val hasEpisodes: Int,
        @SerializedName("episodes")
        val subEpisodes: List<Episodes>,
        @SerializedName("children")
        val tvShowsChildren: List<TvShowSubCatChildren>

) : Serializable
