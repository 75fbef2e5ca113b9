/*
 * Serves subscriber data through three suspend methods, each forwarding the configuration entity
 * to the matching data source call and returning that Result unchanged; they share no state, so
 * they may be called in any order.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.android.stb.networkcall.data.source.subscriber.SubscriberDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber.SubscriberRepository

class SubscriberRepositoryImpl @Inject constructor(
    private val subscriberDataSource: SubscriberDataSource
) : SubscriberRepository {

    override suspend fun getSubscriberDetail(
        entity: ConfigEntity
    ): Result<SubscriberDetailModel> {
        return subscriberDataSource.getSubscriberDetail(entity)
    }

    /**
     * Yields the same SubscriberDetailModel type as getSubscriberDetail but through a separate
     * data source call, getSubscriberFullDetail.
     */
    override suspend fun getSubscriberFullDetail(
        entity: ConfigEntity
    ): Result<SubscriberDetailModel> {
        return subscriberDataSource.getSubscriberFullDetail(entity)
    }

    /**
     * SubscriptionInfoModel comes from the client SDK library, not this module's models.
     */
    override suspend fun getSubscriptionInfo(
        entity: ConfigEntity
    ): Result<SubscriptionInfoModel> {
        return subscriberDataSource.getSubscriptionInfo(entity)
    }
}
