/*
 * Fetches the subscriber's subscription info by passing the config entity from the key provider to
 * the subscriber repository and returning that repository's Result unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.library.client_sdk_android.model.nav.subscriberservicechecker.SubscriptionInfoModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.subscriber.SubscriberRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetSubscriberInfoUseCase @Inject constructor(
    private val subscriberRepository: SubscriberRepository,
    private val keyProvider: KeyProvider
) {

    /**
     * The config is read again on every call rather than cached in this use case.
     */
    suspend operator fun invoke(): Result<SubscriptionInfoModel> {
        return subscriberRepository.getSubscriptionInfo(keyProvider.provideConfigEntity())
    }
}
