/*
 * Declares a suspending contract that yields a list of banner ads for a reseller, subscriber,
 * set-top box and TV content item.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.banner

import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.banner.BannerAdModel

interface BannerAdsDataSource {

    suspend fun getBannerAds(
        resellerId: String,
        subscriberId: String,
        stbId: String,
        tvContentId: String
    ): Result<List<BannerAdModel>>
}
