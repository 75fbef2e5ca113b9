/*
 * Holds a device's identifier, type and status as plain strings.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    val deviceId: String,
    val deviceType: String,
    val status: String
)
