/*
 * Forwards configuration fields to the client API service, returning its Result as is. No
 * dispatcher switch is made, so unlike the shows and splash sources, each call runs on the
 * caller's dispatcher.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.subscriber

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

internal class SubscriberDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
): SubscriberDataSource{
    override suspend fun getSubscriberDetail(entity: ConfigEntity): Result<SubscriberDetailModel> {
        return apiService.getSubscriberDetail(entity.resellerId, entity.subscriberName)
    }

    /**
     * Calls the service overload that takes only the subscriber name, leaving out the reseller id
     * that getSubscriberDetail sends.
     */
    override suspend fun getSubscriberFullDetail(entity: ConfigEntity): Result<SubscriberDetailModel> {
        return apiService.getSubscriberDetail(entity.subscriberName)

    }

    /**
     * Sends the reseller, subscriber and set-top box ids rather than the subscriber name.
     */
    override suspend fun getSubscriptionInfo(entity: ConfigEntity): Result<SubscriptionInfoModel> {
        return apiService.getSubscriberInfo(entity.resellerId, entity.subscriberId, entity.stbId)
    }
}
