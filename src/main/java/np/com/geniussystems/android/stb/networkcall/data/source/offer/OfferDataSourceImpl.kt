/*
 * Implements the offer contract by handing every argument straight to the ApiService bound under
 * the client-api-service name, and returns its Result untouched.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.offer

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.Packages
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class OfferDataSourceImpl @Inject constructor(@Named("client-api-service") private val apiService: ApiService) :
    OfferDataSource {

    override suspend fun getOffer(
        authorization: String,
        uniqueIdentifier: String,
        packages: Packages
    ): Result<SubscriptionPackageModel> {
        // Nothing here catches or maps errors, so a failure reaches the caller only in the form
        // apiService produces it.
        return apiService.getOffer(authorization,uniqueIdentifier, packages)
    }
}
