/*
 * Holds read-only ssid, password, mode and status strings with an integer id and stb_id; every
 * field is required.
 */
package np.com.geniussystems.library.client_sdk_android.model.hotspot

import androidx.annotation.Keep

@Keep
data class SsidDetails(
    val id: Int,
    val mode: String,
    val password: String,
    val ssid: String,
    val status: String,
    val stb_id: Int
)
