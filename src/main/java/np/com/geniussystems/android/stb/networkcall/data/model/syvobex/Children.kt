/*
 * Holds one entry of CategoryDetailModel.children as Gson fills it, with its episodes and a
 * parentId that points to its parent.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a missing key can leave a property null even though its
 * Kotlin type is non-null.
 */
@Keep
data class Children(
    val casts: List<Cast>,
    @SerializedName("created_at")
    val createdAt: String,
    val description: String,
    val directors: List<DirectorXX>,
    val episodes: List<Episode>,
    @SerializedName("has_episodes")
    val hasEpisodes: Int,
    val id: Int,
    val image: String,
    val name: String,
    @SerializedName("parent_id")
    val parentId: Int,
    val priority: Any,
    val slug: String,
    val status: String,
    val thumbnails: List<Any>,
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
