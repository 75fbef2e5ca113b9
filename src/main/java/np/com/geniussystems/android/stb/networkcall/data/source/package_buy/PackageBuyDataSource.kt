/*
 * Defines three purchase operations: a wallet purchase, a coupon-backed purchase, and aborting a
 * payment. Each one suspends and wraps its outcome in a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.package_buy

import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.ProductBody
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel

interface PackageBuyDataSource {
    suspend fun buyPackage(
        authorization: String,
        walletBuyModel: WalletBuyModel
    ): Result<SubscriptionPackageModel>

    /**
     * Takes two separate authorization strings, one general and one for the coupon, plus
     * identifiers named uniqueId and packageID alongside the wallet body.
     */
    suspend fun buyPackageWithCoupon(
        authorization: String,
        couponAuthorization: String,
        uniqueId: String,
        packageID: String,
        walletBuyModel: WalletBuyModel
    ): Result<SubscriptionPackageModel>

    suspend fun abortPayment(
        authorization: String,
        productBody: ProductBody
    ): Result<Any>
}
