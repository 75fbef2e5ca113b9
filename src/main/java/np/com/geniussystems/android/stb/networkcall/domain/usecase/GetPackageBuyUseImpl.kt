/*
 * Delegates package purchases and payment aborts to PackageBuyRepository. The buy methods first
 * add device and account identifiers from the config entity that KeyProvider supplies. Each method
 * returns the repository's Result without changing it.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.ProductBody
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.SubscriptionPackageModel
import np.com.geniussystems.android.stb.networkcall.data.model.buy_package.WalletBuyModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_buy.PackageBuyRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetPackageBuyUseImpl @Inject constructor(
    private val packageBuyRepository: PackageBuyRepository,
    private val keyProvider: KeyProvider
) : GetPackageBuyUseCase {

    /**
     * Passes paymentId and body straight through and reads nothing from KeyProvider.
     */
    override suspend fun abortPayment(paymentId: String, body: ProductBody): Result<Any> =
        packageBuyRepository.abortPayment(paymentId, body)

    /**
     * Only the stbId from the config entity goes with the wallet purchase.
     */
    override suspend fun buyPackage(walletBuyModel: WalletBuyModel): Result<SubscriptionPackageModel> {
        return packageBuyRepository.buyPackage(keyProvider.provideConfigEntity().stbId, walletBuyModel)
    }

    /**
     * provideConfigEntity is called once for each identifier, so all three are read when this
     * runs. resellerId is turned into a String, while subscriberId and stbId are passed as they
     * are.
     */
    override suspend fun buyPackageWithCoupon(
        couponCode: String,
        walletBuyModel: WalletBuyModel
    ): Result<SubscriptionPackageModel> =
        packageBuyRepository.buyPackageWithCoupon(
            keyProvider.provideConfigEntity().resellerId.toString(),
            keyProvider.provideConfigEntity().subscriberId,
            keyProvider.provideConfigEntity().stbId,
            couponCode,
            walletBuyModel
        )
}
