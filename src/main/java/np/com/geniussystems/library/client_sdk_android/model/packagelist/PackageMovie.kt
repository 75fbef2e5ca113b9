/*
 * Holds one movie's id, name, description and logo, mirroring the channel model's fields.
 */
package np.com.geniussystems.library.client_sdk_android.model.packagelist

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PackageMovie(
    var id: Int,
    var name: String,
    var description: String,
    var logo: String
) : Serializable
