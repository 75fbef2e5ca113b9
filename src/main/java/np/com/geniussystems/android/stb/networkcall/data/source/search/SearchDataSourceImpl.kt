/*
 * Adapts search requests to the ApiService bound under the "client-api-service" name. It unpacks
 * the needed ConfigEntity fields into separate arguments and returns the service's Result as is.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.search

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchResultModel.kt.SearchResultModel
import np.com.geniussystems.android.stb.networkcall.data.model.search.SearchShowcaseModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class SearchDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) :
    SearchDataSource {

    override suspend fun getSearchData(
        configEntity: ConfigEntity,
        query: String
    ): Result<SearchResultModel> {
        // Passes resellerId converted with toString, then subscriberName, stbId and the query as
        // given.
        return apiService.getSearchResult(
            configEntity.resellerId.toString(),
            configEntity.subscriberName,
            configEntity.stbId,
            query
        )
    }

    /**
     * Unlike the search call, this passes resellerId without conversion and sends subscriberId
     * rather than subscriberName.
     */
    override suspend fun getSearchShowcase(configEntity: ConfigEntity): Result<SearchShowcaseModel> {
        return apiService.getSearchShowcase(
            configEntity.resellerId,
            configEntity.subscriberId,
            configEntity.stbId
        )
    }
}
