/*
 * Requests a subscription offer for the given packages through an injected OfferDataSource and
 * returns its Result without change, so failures surface to the caller exactly as the data source
 * reports them.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.data.source.offer.OfferDataSource
import np.com.geniussystems.android.stb.networkcall.domain.repository.offer.OfferRepository

class OfferRepositoryImpl @Inject constructor(
    private val offerDataSource: OfferDataSource
) : OfferRepository {

    /**
     * The three values are handed on by name. None of them is validated here, so whatever the
     * caller passes is what the data source receives.
     */
    override suspend fun getOffer(
        userId: String,
        accessToken: String,
        packages: Packages
    ): Result<SubscriptionPackageModel> {
        return offerDataSource.getOffer(
            authorization = userId,
            uniqueIdentifier = accessToken,
            packages = packages
        )
    }
}
