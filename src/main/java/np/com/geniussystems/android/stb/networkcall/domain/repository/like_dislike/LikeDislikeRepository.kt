/*
 * Suspending contract for liking or disliking a show and for reading back the user's recorded
 * action on it. Both write calls take a config, a show id, an integer type and a genius id.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.like_dislike

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.LikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.UserWiseLikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface LikeDislikeRepository {
    suspend fun likeContent(
        config: ConfigEntity,
        showId: String,
        likeType: Int,
        geniusId: String
    ): Result<LikeDislikeModel>

    suspend fun dislikeContent(
        config: ConfigEntity,
        showId: String,
        dislikeType: Int,
        geniusId: String
    ): Result<LikeDislikeModel>

    /**
     * Unlike the two write calls, this read takes no genius id; it takes the show id plus an
     * integer asset id instead.
     */
    suspend fun getUserWiseLikeDislikeAction(
        config: ConfigEntity,
        showId: String,
        asset_id: Int
    ): Result<UserWiseLikeDislikeModel>
}
