/*
 * Implements the search repository by passing each request straight to an injected search data
 * source and returning its Result unchanged, with no caching or mapping of its own.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchResultModel.kt.SearchResultModel
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchShowcaseModel
import np.com.geniussystems.android.stb.networkcall.data.source.search.SearchDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.search.SearchRepository

class SearchRepositoryImpl @Inject constructor(
    private val searchDataSource: SearchDataSource
) : SearchRepository {
    /**
     * The configuration entity and query go to getSearchData untouched, so any trimming or
     * empty-query check must happen in the caller or the data source.
     */
    override suspend fun getSearchResult(
        entity: ConfigEntity, query: String
    ): Result<SearchResultModel> {
        return searchDataSource.getSearchData(entity, query)
    }

    override suspend fun getSearchShowcase(entity: ConfigEntity): Result<SearchShowcaseModel> {
        return searchDataSource.getSearchShowcase(entity)
    }

}
