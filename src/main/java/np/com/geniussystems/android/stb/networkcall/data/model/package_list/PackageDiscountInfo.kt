package np.com.geniussystems.android.stb.networkcall.data.model.package_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Reply of apply-coupon: the discount the coupon gives on the chosen package and the price left.
 */
@Keep
data class PackageDiscountInfo(
    @SerializedName("coupon_code")
    val couponCode: String? = null,
    @SerializedName("discount")
    val discount: Double? = null,
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("message")
    val message: String? = null
)
