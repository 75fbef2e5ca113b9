/*
 * Nullable title and message pair, annotated @Keep so shrinking leaves it intact.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon

import androidx.annotation.Keep

@Keep
data class BuyRefundMessageModel(
    val message: String?,
    val title: String?,

    )
