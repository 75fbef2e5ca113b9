/*
 * Groups a selected package with token, resources URL, reseller and subscriber details for an
 * e-payment purchase.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.package_buy

import androidx.annotation.Keep

@Keep
data class EPaymentStoreItem(
    val selectedPackageItem: SelectedPackageItem,
    val resourcesUrl: String,
    val token: String,
    val resellerName: String,
    val subscriberId: String,
    val serial: String
)
