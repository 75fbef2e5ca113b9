/*
 * Looks up the discount a coupon gives on a package. The call goes to PackageCouponInfoRepository
 * along with the whole config entity from KeyProvider, and the repository's Result comes back as
 * is.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageBuyCouponInfoBody
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_coupon_info.PackageCouponInfoRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetPackageCouponInfoUseCase @Inject constructor(
    private val packageCouponInfoRepository: PackageCouponInfoRepository,
    private val keyProvider: KeyProvider
) {

    /**
     * This invoke is not marked operator, so callers must write invoke(...) by name. The call
     * syntax on the instance will not compile.
     */
    suspend fun invoke(
        couponCode: String,
        packageBuyCouponInfoBody: PackageBuyCouponInfoBody
    ): Result<PackageDiscountInfo> =
        packageCouponInfoRepository.getPackageCouponInfo(
            keyProvider.provideConfigEntity(),
            couponCode,
            packageBuyCouponInfoBody
        )
}
