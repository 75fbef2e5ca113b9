/*
 * Implements GetOfferUseCase by handing the offer repository the reseller and STB identifiers from
 * the configuration entity plus the caller's packages, and returns the repository's Result as is.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.offer.OfferRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

/**
 * Use case for getting an offer based on reseller ID, STB ID and packages.
 */
class GetOfferUseImpl @Inject constructor(
    private val offerRepository: OfferRepository,
    private val keyProvider: KeyProvider
) : GetOfferUseCase {
    override suspend operator fun invoke(packages: Packages): Result<SubscriptionPackageModel> {
        // The configuration entity is requested twice, once for each field; resellerId is
        // converted to a string, while stbId is passed as it stands.
        return offerRepository.getOffer(
            keyProvider.provideConfigEntity().resellerId.toString(),
            keyProvider.provideConfigEntity().stbId,
            packages
        )
    }
}
