/*
 * Contract for liking and disliking content and for reading the user's existing like or dislike
 * action, each a suspending call returning a Result model.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.like_dislike

import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.LikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.UserWiseLikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface LikeDislikeDataSource {
    suspend fun likeContent(
        config: ConfigEntity,
        contentId: String,
        drmDisable: Int,
        contentType: String,
    ): Result<LikeDislikeModel>

    suspend fun dislikeContent(
        config: ConfigEntity,
        contentId: String,
        drmDisable: Int,
        contentType: String,
    ): Result<LikeDislikeModel>

    /**
     * Returns the per-user state as UserWiseLikeDislikeModel instead of the LikeDislikeModel used
     * by the two action calls.
     */
    suspend fun getUserWiseLikeDislikeAction(
        config: ConfigEntity,
        contentId: String,
        drmDisable: Int,
    ): Result<UserWiseLikeDislikeModel>
}
