/*
 * Fetches drama genres for the configured reseller, subscriber and stbId, then drops every genre
 * that has no public categories before returning the list.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.drama.DramaGenreCategory
import np.com.geniussystems.android.stb.networkcall.domain.repository.drama.DramaTvShowsRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetTvShowsGenresUseCase @Inject constructor(
    private val dramaTvShowsRepository: DramaTvShowsRepository,
    private val keyProvider: KeyProvider
) {
    /**
     * For example, if genre A has two public categories, B has null and C has an empty list, the
     * result holds only A.
     */
    suspend operator fun invoke():
            Result<List<DramaGenreCategory>> {

        val config = keyProvider.provideConfigEntity()
        // Result.map changes only a success. A failure from the repository passes through
        // untouched, and the filter never runs.
        return dramaTvShowsRepository.getTvShowsGenres(
            resellerId = config.resellerId.toString(),
            subscriberId = config.subscriberId,
            stbId = config.stbId
        ).map { genres ->
            // Keep only genres that have at least one public category
            genres.filter { !it.publicCategories.isNullOrEmpty() }
        }
    }
}
