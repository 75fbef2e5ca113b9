/*
 * Fetches featured banners by unpacking identifiers from the configuration entity and delegating
 * to the API service bound as "client-api-service". The Result comes back directly, so any success
 * or failure it holds reaches the caller unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.banner

import javax.inject.Inject
import javax.inject.Named
import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.banner.FeaturedBannerModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class FeaturedBannerDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : FeaturedBannerDataSource {

    override suspend fun getSearchShowcase(
        entity: ConfigEntity
    ): Result<List<FeaturedBannerModel>> {
        // Only the reseller, subscriber and set-top box IDs are read from the entity and sent; no
        // content ID is passed for featured banners.
        return apiService.getFeaturedBanner(
            entity.resellerId,
            entity.subscriberId,
            entity.stbId
        )
    }
}
