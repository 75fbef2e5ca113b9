/*
 * Fetches coupon discount details for a package. It takes the subscriber id out of the
 * ConfigEntity and passes it, with the coupon code and request body, to the injected
 * PackageCouponInfoSource.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageBuyCouponInfoBody
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageDiscountInfo
import np.com.geniussystems.android.stb.networkcall.data.source.package_coupon_info.PackageCouponInfoSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_coupon_info.PackageCouponInfoRepository

class PackageCouponInfoRepositoryImpl @Inject constructor(
    private val packageCouponInfoSource: PackageCouponInfoSource
) : PackageCouponInfoRepository {
    override suspend fun getPackageCouponInfo(
        entity: ConfigEntity,
        couponCode: String,
        body: PackageBuyCouponInfoBody
    ): Result<PackageDiscountInfo> {
        // Only subscriberId is read from the entity, and no other ConfigEntity field reaches the
        // source. The source's Result is returned without change.
        return packageCouponInfoSource.getPackageCouponInfo(entity.subscriberId,couponCode,body)
    }
}
