/*
 * Result block of a search, where hits holds each Hit and only max_score needs a key mapping.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TopSyvoBex(
    val total: Total? = null,
    @SerializedName("max_score")
    val maxScore: Double? = null,
    val hits: List<Hit>? = null
)
