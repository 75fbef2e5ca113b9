/*
 * Handles two search requests, the showcase and the results for a query, both delegated to the
 * search repository. Each call first obtains a config entity from the key provider, so nothing is
 * cached here between calls.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchResultModel.kt.SearchResultModel
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchShowcaseModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.search.SearchRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetSearchShowcaseUseCase @Inject constructor(
    private val searchRepository: SearchRepository,
    private val keyProvider: KeyProvider
) {
    /**
     * Invoked as useCase(); the showcase Result is returned without transformation.
     */
    suspend operator fun invoke(): Result<SearchShowcaseModel> {
        val configEntity = keyProvider.provideConfigEntity()
        return searchRepository.getSearchShowcase(configEntity)
    }

    /**
     * The query reaches the repository unchanged; blank or empty strings are not rejected here.
     */
    suspend fun getSearchResult(query: String): Result<SearchResultModel> {
        val configEntity = keyProvider.provideConfigEntity()
        return searchRepository.getSearchResult(configEntity, query)
    }
}
