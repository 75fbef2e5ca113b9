/*
 * Carries a license URL, a token and a protection scheme, all required since none has a default.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

import np.com.geniussystems.android.stb.player_compose.player.constants.DrmProtectionScheme

@Keep
data class MediaDrmConfiguration(
    val licenseUrl: String,
    val drmToken: String,
    val protectionScheme: DrmProtectionScheme
)
