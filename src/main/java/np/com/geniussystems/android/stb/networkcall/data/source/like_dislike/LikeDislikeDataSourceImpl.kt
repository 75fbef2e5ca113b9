/*
 * Implements the like and dislike source by forwarding each call to the injected ApiService,
 * filling reseller and subscriber identity from ConfigEntity and the remaining arguments from the
 * caller. No result is transformed; every method returns ApiService's Result as is, so callers
 * must check it for failure.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.like_dislike

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.LikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.LikeDislikeParams
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.UserWiseLikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class LikeDislikeDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : LikeDislikeDataSource {
    override suspend fun likeContent(
        config: ConfigEntity,
        contentId: String,
        drmDisable: Int,
        contentType: String
    ): Result<LikeDislikeModel> {
        return apiService.likeContent(
            resellerId = config.resellerId,
            subscriberUsername = config.subscriberName,
            type = contentId,
            contentId = drmDisable,
            params = LikeDislikeParams(contentSlug = contentType)
        )
    }

    override suspend fun dislikeContent(
        config: ConfigEntity,
        contentId: String,
        drmDisable: Int,
        contentType: String
    ): Result<LikeDislikeModel> {
        // Mirrors likeContent argument for argument; only the ApiService method differs.
        return apiService.dislikeContent(
            resellerId = config.resellerId,
            subscriberUsername = config.subscriberName,
            type = contentId,
            contentId = drmDisable,
            params = LikeDislikeParams(
                contentSlug = contentType,
            )
        )
    }

    override suspend fun getUserWiseLikeDislikeAction(
        config: ConfigEntity,
        contentId: String,
        drmDisable: Int
    ): Result<UserWiseLikeDislikeModel> {
        // Unlike the two action calls, no LikeDislikeParams is sent, only identity, type and
        // content id.
        return apiService.getUserWiseContentLikeDisLikedAction(
            resellerId = config.resellerId,
            subscriberName = config.subscriberName,
            type = contentId,
            contentId = drmDisable
        )
    }
}
