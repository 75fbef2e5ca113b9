/*
 * Nullable price breakdown with base amount, discount, taxable amount, VAT and total. It is
 * Serializable, so it can travel as an intent or bundle extra.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DiscountCouponInfo(
    val amount: Double?,
    val discount_amount: Double?,
    val discount_rate: Double?,
    val discount_type: String?,
    val taxable_amount: Double?,
    val total: Double?,
    val vat_amount: Double?,
    val vat_percent: Double?
) : Serializable
