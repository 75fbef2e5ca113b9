/*
 * Serves banner ads by delegating to the API service bound as "client-api-service", passing its
 * Result straight through without transforming it.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.banner

import javax.inject.Inject
import javax.inject.Named
import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.banner.BannerAdModel
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class BannerAdsDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : BannerAdsDataSource {

    override suspend fun getBannerAds(
        resellerId: String,
        subscriberId: String,
        stbId: String,
        tvContentId: String
    ): Result<List<BannerAdModel>> {
        // Arguments go to getBannerAd by position in the interface's order; since every one is a
        // String, the compiler cannot catch a reordering.
        return apiService.getBannerAd(
            resellerId,
            subscriberId,
            stbId,
            tvContentId
        )
    }
}
