/*
 * Fetches banner ads the same way as the ads use case: reseller, subscriber and STB ids from
 * KeyProvider's ConfigEntity, plus a fixed string literal, go to BannerAdsRepository.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.banner.BannerAdModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.banner.BannerAdsRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class BannerAdsUseCaseImpl @Inject constructor(
    private val BannerAdsRepository: BannerAdsRepository,
    private val keyProvider: KeyProvider
) : BannerAdsUseCase {
    override suspend fun invoke(): Result<List<BannerAdModel>> {
        // The repository's Result is returned unchanged, with no filtering or mapping.
        return BannerAdsRepository.getBannerAds(
            keyProvider.provideConfigEntity().resellerId.toString(),
            keyProvider.provideConfigEntity().subscriberId,
            keyProvider.provideConfigEntity().stbId,
            "cine-plus-ads",
        )
    }
}
