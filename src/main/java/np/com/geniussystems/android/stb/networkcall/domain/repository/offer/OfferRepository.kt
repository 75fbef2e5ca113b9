/*
 * Suspending contract that requests an offer for a genius id and an account id over a Packages
 * selection, returning a subscription package model.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.offer

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel

interface OfferRepository {
    suspend fun getOffer(
        geniusId: String,
        accountId: String,
        products: Packages
    ): Result<SubscriptionPackageModel>
}
