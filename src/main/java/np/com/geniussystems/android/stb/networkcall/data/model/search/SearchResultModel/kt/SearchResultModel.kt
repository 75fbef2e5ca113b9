/*
 * Describes a search response for Gson to fill from JSON: an overall total, the top score, and a
 * list of hits, each carrying metadata and an optional Source with the item's display fields.
 * Every class is marked @Keep so shrinking keeps the names Gson reflects on.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.search.SearchResultModel.kt

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResultModel(
    val total: Total,
    @SerializedName("max_score")
    val maxScore: Double,
    val hits: List<Hit>
) {
    @Keep
    data class Total(
        val value: Double? = null,
        val relation: String? = null
    )

    /**
     * SerializedName maps the underscore-prefixed JSON keys onto plain property names; every field
     * defaults to null.
     */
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
        val source: Source? = null
    ) {
        @Keep
        data class Source(
            val id: Double? = null,
            val name: String? = null,
            val slug: String? = null,
            val description: String? = null,
            val priority: Double? = null,
            val type: String? = null,
            val image: String? = null,
            @SerializedName("image_portrait")
            val imagePortrait: String? = null
        )
    }
}
