/*
 * Suspending contract that fetches discount information for one package id by sending a
 * PackageBuyCouponInfoBody under the given ConfigEntity, returning PackageDiscountInfo in Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.package_coupon_info

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageBuyCouponInfoBody
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface PackageCouponInfoRepository {
    suspend fun getPackageCouponInfo(
        environmentInfo: ConfigEntity,
        packageId: String,
        body: PackageBuyCouponInfoBody
    ): Result<PackageDiscountInfo>
}
