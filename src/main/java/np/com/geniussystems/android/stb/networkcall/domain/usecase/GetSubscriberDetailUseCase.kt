/*
 * Fetches the subscriber's detail from the subscriber repository using a config entity obtained
 * from the key provider each time it is invoked.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber.SubscriberRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetSubscriberDetailUseCase @Inject constructor(
    private val subscriberRepository: SubscriberRepository,
    private val keyProvider: KeyProvider
) {
    /**
     * Calls getSubscriberDetail, while GetSubscriberFullDetailUseCase calls
     * getSubscriberFullDetail with the same model type.
     */
    suspend operator fun invoke(): Result<SubscriberDetailModel> {
        val configEntity = keyProvider.provideConfigEntity()
        return subscriberRepository.getSubscriberDetail(configEntity)
    }
}
