/*
 * Forwards like, dislike and per-user reaction lookups for a content item to an injected
 * LikeDislikeDataSource. Each method returns that source's Result unchanged, so callers see its
 * success or failure as is. No state is kept between calls, and the three methods can be called in
 * any order.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.LikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.UserWiseLikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.data.source.like_dislike.LikeDislikeDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.like_dislike.LikeDislikeRepository

/**
 * Built by dependency injection. The data source is its only dependency and stays fixed for the
 * object's lifetime.
 */
class LikeDislikeRepositoryImpl @Inject constructor(
    private val likeDislikeDataSource: LikeDislikeDataSource
) : LikeDislikeRepository {
    /**
     * Nothing is checked or transformed here, so the content id and content type reach the data
     * source exactly as the caller gave them.
     */
    override suspend fun dislikeContent(
        entity: ConfigEntity,
        contentId: String,
        activeProfileId: Int,
        contentType: String
    ): Result<LikeDislikeModel> {
        // Named arguments bind each value to the data source parameter by name, so the order
        // written here does not matter.
        return likeDislikeDataSource.dislikeContent(
            config = entity,
            contentId = contentId,
            drmDisable = activeProfileId,
            contentType = contentType
        )
    }

    override suspend fun getUserWiseLikeDislikeAction(
        entity: ConfigEntity,
        contentId: String,
        activeProfileId: Int
    ): Result<UserWiseLikeDislikeModel> {
        // These arguments are positional, so their order must line up with the data source's
        // parameter list, unlike the named calls beside it.
        return likeDislikeDataSource.getUserWiseLikeDislikeAction(
            entity,
            contentId,
            activeProfileId
        )
    }

    /**
     * Mirrors dislikeContent with the same arguments, differing only in which data source call it
     * makes.
     */
    override suspend fun likeContent(
        entity: ConfigEntity,
        contentId: String,
        activeProfileId: Int,
        contentType: String
    ): Result<LikeDislikeModel> {
        return likeDislikeDataSource.likeContent(
            config = entity,
            contentId = contentId,
            drmDisable = activeProfileId,
            contentType = contentType
        )
    }
}
