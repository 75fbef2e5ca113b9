/*
 * One-field reply model: the message text, null when absent.
 */
package np.com.geniussystems.tv.service.purchaselib.network.model.paylater

import androidx.annotation.Keep

@Keep
data class BuyMovieWithoutPayResponse(
    val message: String? = null
)
