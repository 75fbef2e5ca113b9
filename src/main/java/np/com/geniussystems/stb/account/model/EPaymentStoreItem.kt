/*
 * Bundles a selected package with reseller, subscriber, serial and token details; coupon and
 * resourceId take defaults when omitted.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep

@Keep
data class EPaymentStoreItem(
    val selectedPackageItem: SelectedPackageItem,
    val resourcesUrl: String,
    val token: String,
    val resellerName: String,
    val subscriberId: String,
    val serial: String,
    val coupon: String? = "",
    val resourceId: Int = 0,
)
