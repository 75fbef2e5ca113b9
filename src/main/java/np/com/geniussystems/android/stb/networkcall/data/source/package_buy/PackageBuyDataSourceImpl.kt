/*
 * Fulfils the purchase contract by forwarding each call to the ApiService qualified as
 * client-api-service, with no extra logic between caller and service. Results, including failures,
 * pass back unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.package_buy

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.ProductBody
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class PackageBuyDataSourceImpl @Inject constructor(@Named("client-api-service") private val apiService: ApiService) :
    PackageBuyDataSource {

    override suspend fun buyPackage(
        authorization: String,
        walletBuyModel: WalletBuyModel
    ): Result<SubscriptionPackageModel> {
        return apiService.buyPackage(authorization, walletBuyModel)
    }

    /**
     * The Result<Any> return type gives callers no typed payload, only success or failure and
     * whatever value the service supplies.
     */
    override suspend fun abortPayment(
        authorization: String,
        productBody: ProductBody
    ): Result<Any> {
        return apiService.abortPayment(authorization, productBody)
    }

    /**
     * Arguments are forwarded to the service by position, in the order they are received, whatever
     * names this override gives them.
     */
    override suspend fun buyPackageWithCoupon(
        couponAuthorization: String,
        authorization: String,
        packageID: String,
        deviceID: String,
        walletBuyModel: WalletBuyModel
    ): Result<SubscriptionPackageModel> {
        return apiService.buyPackageWithCoupon(
            couponAuthorization,
            authorization,
            packageID,
            deviceID,
            walletBuyModel
        )
    }


}
