package np.com.geniussystems.android.stb.networkcall.data.model.package_list

import androidx.annotation.Keep

/**
 * Body of apply-coupon: the coupon, the package-for-sale id it is applied to and the quantity.
 */
@Keep
data class PackageBuyCouponInfoBody(
    val coupon_code: String,
    val store: Int,
    val qty: Int
)
