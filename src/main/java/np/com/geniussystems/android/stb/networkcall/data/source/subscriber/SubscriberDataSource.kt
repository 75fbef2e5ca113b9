package np.com.geniussystems.android.stb.networkcall.data.source.subscriber

import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriptionInfoModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

/**
 * Each model is nullable inside Result, so a successful call may still carry no data; callers must
 * handle both.
 */
interface SubscriberDataSource {
    suspend fun getSubscriberDetail(entity: ConfigEntity): Result<SubscriberDetailModel?>
    suspend fun getSubscriberFullDetail(entity: ConfigEntity): Result<SubscriberDetailModel?>
    suspend fun getSubscriptionInfo(entity: ConfigEntity): Result<SubscriptionInfoModel?>
}
