/*
 * Keeps the JSON field action private and exposes only whether it means liked.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.like_dislike

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserWiseLikeDislikeModel(
    @SerializedName("action")
    private val action: String
) : Serializable {

    /**
     * The match is exact and case-sensitive, so any other value, such as disliked, gives false.
     */
    fun isContentLiked(): Boolean {
        return action == LIKED
    }

    companion object {
        const val LIKED = "liked"
    }
}
