/*
 * Describes one service in a package; its duration is kept as a string.
 */
package np.com.geniussystems.library.client_sdk_android.model.packagelist

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PackageServices(
    var id: Int,
    var duration: String,
    var name: String,
    var slug: String
) : Serializable
