/*
 * Holds read-only integer rx and tx values with a matching stb_id and serial.
 */
package np.com.geniussystems.library.client_sdk_android.model.hotspot

import androidx.annotation.Keep

@Keep
data class HotspotStat(
    val rx: Int,
    val stb_id: Int,
    val stb_serial: String,
    val tx: Int
)
