/*
 * Loads the detail of one TV show. The config entity is read once, its reseller, subscriber and
 * stbId values are split out, and they go with the show id to the drama repository, whose Result
 * is returned unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.drama.DramaTvShowsRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetTvShowDetailUseCase @Inject constructor(
    private val dramaTvShowsRepository: DramaTvShowsRepository,
    private val keyProvider: KeyProvider
) {
    suspend operator fun invoke(showId: String): Result<CategoryDetailModel> {
        // Reading the config once means all three ids come from the same config object.
        val config = keyProvider.provideConfigEntity()
        return dramaTvShowsRepository.getTvShowDetail(
            resellerId = config.resellerId.toString(),
            subscriberId = config.subscriberId,
            stbId = config.stbId,
            showId = showId
        )
    }
}
