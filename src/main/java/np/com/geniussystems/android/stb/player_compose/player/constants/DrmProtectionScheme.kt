/*
 * Lists the DRM schemes a media configuration can name; only Widevine exists.
 */
package np.com.geniussystems.android.stb.player_compose.player.constants

import androidx.annotation.Keep

@Keep
enum class DrmProtectionScheme {
    WIDEVINE
}
