/*
 * Suspending contract for buying a package by payment id, buying one with a coupon, and aborting a
 * payment. Both purchase calls send a WalletBuyModel body.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.package_buy

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.ProductBody
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel

interface PackageBuyRepository {

    suspend fun buyPackage(
        paymentId: String,
        body: WalletBuyModel
    ): Result<SubscriptionPackageModel>

    suspend fun buyPackageWithCoupon(
        packageId: String,
        month: String,
        email: String,
        rdsId: String,
        body: WalletBuyModel
    ): Result<SubscriptionPackageModel>

    /**
     * Result<Any> leaves the payload type open, so callers can rely only on success or failure.
     */
    suspend fun abortPayment(
        paymentId: String,
        body: ProductBody
    ): Result<Any>
}
