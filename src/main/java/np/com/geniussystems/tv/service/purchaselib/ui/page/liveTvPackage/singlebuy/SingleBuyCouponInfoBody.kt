/*
 * Serializable record of Long channel and config ids, a coupon string and an Int quantity.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SingleBuyCouponInfoBody(
    val channel_id: Long,
    val config_id: Long,
    val coupon: String,
    val qty: Int


):
    Serializable
