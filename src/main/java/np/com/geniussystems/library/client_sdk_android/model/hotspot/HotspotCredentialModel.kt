/*
 * Holds a mutable ssid and password paired with an integer stb_id.
 */
package np.com.geniussystems.library.client_sdk_android.model.hotspot

import androidx.annotation.Keep

@Keep
data class HotspotCredentialModel(
    var stb_id: Int,
    var ssid: String,
    var password: String,
)
