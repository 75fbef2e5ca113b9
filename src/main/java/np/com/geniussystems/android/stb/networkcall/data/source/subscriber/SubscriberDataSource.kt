/*
 * Declares three lookups keyed by a configuration entity: a subscriber detail, a fuller variant of
 * that detail, and subscription information, each wrapped in a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.subscriber

import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface SubscriberDataSource {
    suspend fun getSubscriberDetail(entity: ConfigEntity): Result<SubscriberDetailModel>
    /**
     * Returns the same model type as getSubscriberDetail.
     */
    suspend fun getSubscriberFullDetail(entity: ConfigEntity): Result<SubscriberDetailModel>
    suspend fun getSubscriptionInfo(entity: ConfigEntity): Result<SubscriptionInfoModel>
}
