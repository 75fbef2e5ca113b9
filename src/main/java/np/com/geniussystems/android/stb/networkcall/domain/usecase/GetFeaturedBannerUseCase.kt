/*
 * Fetches the featured banner list by reading a key from the key provider and passing it to the
 * banner repository.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.banner.FeaturedBannerModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.FeaturedBannerRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetFeaturedBannerUseCase @Inject constructor(
    private val featuredBannerRepository: FeaturedBannerRepository,
    private val keyProvider: KeyProvider
) {
    /**
     * As an operator invoke, an injected instance can be called like a function, and the
     * repository's Result comes back unchanged.
     */
    suspend operator fun invoke(): Result<List<FeaturedBannerModel>> {
        val apiKey = keyProvider.provideConfigEntity()
        return featuredBannerRepository.getFeaturedBanner(apiKey)
    }
}
