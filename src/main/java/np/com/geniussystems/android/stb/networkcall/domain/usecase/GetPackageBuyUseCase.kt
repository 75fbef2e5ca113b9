/*
 * Declares purchase operations as suspend functions that wrap their outcomes in Result, so each
 * call must run from a coroutine and callers check for success or failure.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.ProductBody
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel

/**
 * Use case for buying subscription packages and aborting payments.
 */
interface GetPackageBuyUseCase {
    suspend fun buyPackage(walletBuyModel: WalletBuyModel): Result<SubscriptionPackageModel>
    suspend fun buyPackageWithCoupon(couponCode: String, walletBuyModel: WalletBuyModel): Result<SubscriptionPackageModel>
    /**
     * Returns Result<Any>, so callers get no typed payload and can act only on success or failure.
     */
    suspend fun abortPayment(paymentId: String, productBody: ProductBody): Result<Any>
}
