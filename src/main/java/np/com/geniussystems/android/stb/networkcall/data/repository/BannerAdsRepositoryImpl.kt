/*
 * Supplies banner ads by delegating to the injected BannerAdsDataSource, adding no caching,
 * filtering or mapping of the list.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.banner.BannerAdModel
import np.com.geniussystems.android.stb.networkcall.data.source.banner.BannerAdsDataSource
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.BannerAdsRepository

class BannerAdsRepositoryImpl @Inject constructor(private val bannerAdsDataSource: BannerAdsDataSource) :
    BannerAdsRepository {
    override suspend fun getBannerAds(
        adsUrl: String,
        clientId: String,
        apiCode: String,
        countryName: String
    ): Result<List<BannerAdModel>> {
        // The data source's Result is returned as is, so both an empty list and a failure reach
        // the caller untouched.
        return bannerAdsDataSource.getBannerAds(adsUrl, clientId, apiCode, countryName)
    }

}
