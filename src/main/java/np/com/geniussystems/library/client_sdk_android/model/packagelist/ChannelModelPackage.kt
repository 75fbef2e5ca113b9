/*
 * Holds one channel's id, name, description and logo as a mutable, serializable value object.
 */
package np.com.geniussystems.library.client_sdk_android.model.packagelist

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChannelModelPackage(
    var id: Int,
    var name: String,
    var description: String,
    var logo: String
) : Serializable
