/*
 * Holds an optional content slug, written by Gson as content_slug, defaulting to null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.like_dislike

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LikeDislikeParams(
    @SerializedName("content_slug")
    val contentSlug: String? = null
)
