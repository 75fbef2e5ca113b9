/*
 * Wraps one search result by mapping each underscore-prefixed JSON key, such as _source, to a
 * plain property. Its source carries the item's image, name, id and slug.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Hit(
    @SerializedName("_index")
    val index: String? = null,
    @SerializedName("_type")
    val type: String? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("_score")
    val score: Double? = null,
    @SerializedName("_source")
    val source: Source? = null,
    @SerializedName("_ignored")
    val ignored: List<String>? = null
)
