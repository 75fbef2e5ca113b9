/*
 * Serves ads by handing each request straight to the injected AdsDataSource, with no caching,
 * mapping or error handling added here.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.ads.AdsModel
import np.com.geniussystems.android.stb.networkcall.data.source.ads.AdsDataSource
import np.com.geniussystems.android.stb.networkcall.domain.repository.ads.AdsRepository

class AdsRepositoryImpl @Inject constructor(private val adsDataSource: AdsDataSource) :
    AdsRepository {
    override suspend fun getAds(
        adsUrl: String, clientId: String, apiCode: String,
        countryName: String
    ): Result<AdsModel> {
        // Arguments keep their order, and the data source's Result is returned unchanged, failures
        // included.
        return adsDataSource.getAds(adsUrl, clientId, apiCode, countryName)
    }

}
