/*
 * Requests the full subscriber detail through the subscriber repository, first taking a config
 * entity from the key provider on each invocation.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.subscriber.SubscriberDetailModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber.SubscriberRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetSubscriberFullDetailUseCase @Inject constructor(
    private val subscriberRepository: SubscriberRepository,
    private val keyProvider: KeyProvider
) {
    /**
     * Returns the same SubscriberDetailModel type as GetSubscriberDetailUseCase; only the
     * repository method differs.
     */
    suspend operator fun invoke(): Result<SubscriberDetailModel> {
        val configEntity = keyProvider.provideConfigEntity()
        return subscriberRepository.getSubscriberFullDetail(configEntity)
    }
}
