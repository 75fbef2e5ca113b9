/*
 * Pairs a fixed id with display text that can be changed after construction.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep

@Keep
data class PaymentMethod(
    val id: String,
    var text: String
)
