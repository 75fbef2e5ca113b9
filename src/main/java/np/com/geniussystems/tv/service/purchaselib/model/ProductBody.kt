/*
 * Serializable wrapper holding a single product string, kept from shrinking by @Keep.
 */
package np.com.geniussystems.tv.service.purchaselib.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ProductBody(
    val product: String
):Serializable
