/*
 * Fulfils the ads contract by forwarding the call to the API service bound under the
 * "client-api-service" name, returning that service's Result as is with no mapping, caching or
 * error handling.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.ads

import javax.inject.Inject
import javax.inject.Named
import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.ads.AdsModel
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class AdsDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : AdsDataSource {

    override suspend fun getAds(
        resellerId: String,
        subscriberId: String,
        stbId: String,
        contentId: String
    ): Result<AdsModel> {
        // All four arguments are Strings, so a swapped order would still compile; keep them in the
        // order ApiService.getAds expects.
        return apiService.getAds(resellerId, subscriberId, stbId, contentId)
    }
}
