/*
 * One entry of a login method's platforms list, with a nullable id and name.
 */
package np.com.geniussystems.library.client_sdk_android.model.initiallogin

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Platform(
    val id: Long? = null,
    val name: String? = null
) : Serializable
