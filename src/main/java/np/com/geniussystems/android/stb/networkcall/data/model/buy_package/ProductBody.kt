/*
 * Wraps one non-null product string in a Java-serializable object.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.buy_package

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProductBody(
    val product: String
) : Serializable
