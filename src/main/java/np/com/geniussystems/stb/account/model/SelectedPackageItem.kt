/*
 * Holds a selected package's slug, Double quantity, payment gateway, subscription model and sale
 * id.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep

@Keep
data class SelectedPackageItem(
    val slug: String,
    val quantity: Double,
    val paymentGateWay: String,
    val subscriptionModel: String,
    val packageSaleId: String
)
