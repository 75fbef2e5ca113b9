/*
 * Suspending contract for subscriber data under a ConfigEntity. The detail call and the
 * full-detail call both yield SubscriberDetailModel, while subscription info comes back as a model
 * from the client SDK library.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface SubscriberRepository {
    suspend fun getSubscriberDetail(config: ConfigEntity): Result<SubscriberDetailModel>

    suspend fun getSubscriberFullDetail(config: ConfigEntity): Result<SubscriberDetailModel>

    suspend fun getSubscriptionInfo(config: ConfigEntity): Result<SubscriptionInfoModel>
}
