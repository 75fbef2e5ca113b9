/*
 * Declares a suspending contract for fetching an ads model for one reseller, subscriber, set-top
 * box and content item.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.ads

import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.ads.AdsModel

interface AdsDataSource {

    suspend fun getAds(
        resellerId: String,
        subscriberId: String,
        stbId: String,
        contentId: String
    ): Result<AdsModel>
}
