/*
 * Declares the contract for fetching an offer: a suspending call that takes two credential strings
 * and a Packages value, returning a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.offer

import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel

interface OfferDataSource {
    suspend fun getOffer(
        authorization: String,
        uniqueIdentifier: String,
        packages: Packages,
    ): Result<SubscriptionPackageModel>
}
