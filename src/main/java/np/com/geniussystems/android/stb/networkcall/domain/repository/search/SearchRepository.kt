/*
 * Suspending contract for searching by a key string and for loading the search showcase, with both
 * calls scoped by a ConfigEntity and wrapped in Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.search

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchResultModel.kt.SearchResultModel
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchShowcaseModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface SearchRepository {
    suspend fun getSearchResult(
        environmentInfo: ConfigEntity,
        key: String
    ): Result<SearchResultModel>

    suspend fun getSearchShowcase(
        environmentInfo: ConfigEntity
    ): Result<SearchShowcaseModel>
}
