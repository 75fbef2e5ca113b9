/*
 * Implements the coupon lookup by passing its three arguments unchanged to the given ApiService
 * and returning that call's Result as it is.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.package_coupon_info

import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageBuyCouponInfoBody
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class PackageCouponInfoSourceImpl constructor(private val apiService: ApiService): PackageCouponInfoSource {

    override suspend fun getPackageCouponInfo(
        couponAuthorization: String,
        authorization: String,
        packageBuyCouponInfoBody: PackageBuyCouponInfoBody
    ): Result<PackageDiscountInfo> {
        return apiService.getPackageCouponInfo(couponAuthorization, authorization, packageBuyCouponInfoBody)
    }
}
