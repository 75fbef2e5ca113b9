/*
 * Sends like, dislike and user reaction lookups to the like/dislike repository, adding the key
 * provider's configuration entity to each call. Each method reads that entity when it is called
 * and returns the repository's Result unchanged, so a failure reaches the caller as is.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.LikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.data.model.like_dislike.UserWiseLikeDislikeModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.like_dislike.LikeDislikeRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetLikeDislikeUseCase @Inject constructor(
    private val likeDislikeRepository: LikeDislikeRepository,
    private val keyProvider: KeyProvider
) {
    /**
     * Like and dislike take the same referenceId, type and reason and differ only in which
     * repository method receives them.
     */
    suspend fun invokeLike(
        referenceId: String,
        type: Int,
        reason: String
    ): Result<LikeDislikeModel> = likeDislikeRepository.likeContent(
        keyProvider.provideConfigEntity(),
        referenceId,
        type,
        reason
    )

    suspend fun invokeDislike(
        referenceId: String,
        type: Int,
        reason: String
    ): Result<LikeDislikeModel> = likeDislikeRepository.dislikeContent(
        keyProvider.provideConfigEntity(),
        referenceId,
        type,
        reason
    )

    /**
     * Uses the same referenceId and type pair as like and dislike, but takes no reason.
     */
    suspend fun getUserWiseLikeDislikeAction(
        referenceId: String,
        type: Int
    ): Result<UserWiseLikeDislikeModel> = likeDislikeRepository.getUserWiseLikeDislikeAction(
        keyProvider.provideConfigEntity(),
        referenceId,
        type
    )
}
