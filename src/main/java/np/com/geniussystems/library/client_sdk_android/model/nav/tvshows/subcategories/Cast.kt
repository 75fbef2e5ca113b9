/*
 * Immutable id and name pair that Java serialization can write whole.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Cast(
    val id: Int,
    val name: String
) : Serializable
