/*
 * Declares a suspending lookup that sends a coupon authorization, a general authorization and a
 * request body, returning package discount information wrapped in a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.package_coupon_info

import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageBuyCouponInfoBody
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo

interface PackageCouponInfoSource {
    suspend fun getPackageCouponInfo(
        couponAuthorization: String,
        authorization: String,
        packageBuyCouponInfoBody: PackageBuyCouponInfoBody
    ): Result<PackageDiscountInfo>
}
