/*
 * Serializable holder of a nullable subscription model, movie id and coupon string.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.page.liveTvPackage.singlebuy

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CouponModel(
    val subscription_model: String?,
    val movie_id:Long?,
    val coupon:String?




):
    Serializable
