/*
 * Holds one purchase record's fields, including amount and expiry date, all as plain strings.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep

@Keep
data class PurchaseInfo(
    val stb: String,
    val packageName: String,
    val amount: String,
    val transaction: String,
    val expiryDate: String,
    val status: String
)
