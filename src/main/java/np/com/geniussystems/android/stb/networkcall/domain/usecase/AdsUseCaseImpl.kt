/*
 * Fetches ads by reading reseller, subscriber and STB ids from KeyProvider's ConfigEntity and
 * handing them, with a fixed string literal, to AdsRepository.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.ads.AdsModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.ads.AdsRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class AdsUseCaseImpl @Inject constructor(
    private val adsRepository: AdsRepository,
    private val keyProvider: KeyProvider
) : AdsUseCase {
    override suspend fun invoke(): Result<AdsModel> {
        // provideConfigEntity is called once per field, three times per invocation, and only
        // resellerId is converted with toString.
        return adsRepository.getAds(
            keyProvider.provideConfigEntity().resellerId.toString(),
            keyProvider.provideConfigEntity().subscriberId,
            keyProvider.provideConfigEntity().stbId,
            "app-10006-0001",
        )
    }
}
