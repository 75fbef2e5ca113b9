package np.com.geniussystems.android.stb.player_compose.player.config

import androidx.media3.common.C
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import np.com.geniussystems.android.stb.player_compose.player.model.MediaDrmConfiguration

/**
 * The DRM settings of the item being played, set by the screen that starts the player.
 */
object DrmConfig {
    var drmConfig: MediaDrmConfiguration? = null

    /**
     * A Widevine session manager whose licence requests go to the configured licence URL, carrying
     * the item's DRM token.
     */
    fun buildDrmSessionManager(): DefaultDrmSessionManager {
        val config = checkNotNull(drmConfig) { "No DRM configuration" }
        val callback = HttpMediaDrmCallback(config.licenseUrl, DefaultHttpDataSource.Factory())
        callback.setKeyRequestProperty("Authorization", "Bearer ${config.drmToken}")
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(callback)
    }
}
