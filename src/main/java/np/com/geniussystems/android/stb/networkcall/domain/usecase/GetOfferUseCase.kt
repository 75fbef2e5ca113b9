/*
 * Declares the offer lookup as an invokable contract that GetOfferUseImpl fulfils, so callers
 * depend only on this interface.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel

interface GetOfferUseCase {
    suspend operator fun invoke(packages: Packages): Result<SubscriptionPackageModel>
}
