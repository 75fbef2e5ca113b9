/*
 * Declares search operations that take the subscriber configuration as a ConfigEntity and suspend
 * until a Result arrives.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.search

import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchResultModel.kt.SearchResultModel
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchShowcaseModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface SearchDataSource {
    /**
     * The query text goes alongside the configuration, while the showcase call takes no query.
     */
    suspend fun getSearchData(entity: ConfigEntity, query: String): Result<SearchResultModel>
    suspend fun getSearchShowcase(entity: ConfigEntity): Result<SearchShowcaseModel>
}
