/*
 * Implements the package-purchase repository by passing each call's arguments, unchanged and in
 * the same order, to the injected PackageBuyDataSource. It returns that source's Result as is.
 * Nothing is cached or mapped here, so all success and failure outcomes come from the data source,
 * and calls need no set order.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.ProductBody
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel
import np.com.geniussystems.android.stb.networkcall.data.source.package_buy.PackageBuyDataSource
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_buy.PackageBuyRepository

class PackageBuyRepositoryImpl @Inject constructor(
    private val packageBuyDataSource: PackageBuyDataSource
) : PackageBuyRepository {

    override suspend fun buyPackage(
        packageId: String,
        model: WalletBuyModel
    ): Result<SubscriptionPackageModel> {
        return packageBuyDataSource.buyPackage(packageId,model)
    }

    override suspend fun buyPackageWithCoupon(
        packageId: String,
        couponCode: String,
        subscriberId: String,
        stbId: String,
        model: WalletBuyModel
    ): Result<SubscriptionPackageModel> {
        // The arguments are positional, so packageId, couponCode, subscriberId and stbId must line
        // up with the data source's parameter order. Swapping any two String arguments would still
        // compile but send wrong values.
        return packageBuyDataSource.buyPackageWithCoupon(packageId,couponCode,subscriberId,stbId,model)
    }

    override suspend fun abortPayment(
        transactionId: String,
        body: ProductBody
    ): Result<Any> {
        // The Result<Any> from the source is handed back untyped.
        return packageBuyDataSource.abortPayment(transactionId,body)
    }


}
