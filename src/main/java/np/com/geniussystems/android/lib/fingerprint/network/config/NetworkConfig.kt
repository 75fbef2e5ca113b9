/*
 * Groups base URL, token and serial; Serializable so a Bundle can carry it.
 */
package np.com.geniussystems.android.lib.fingerprint.network.config

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NetworkConfig(val baseURL: String, val token: String, val serial: String) : Serializable
