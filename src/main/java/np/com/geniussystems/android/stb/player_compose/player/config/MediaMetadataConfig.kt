package np.com.geniussystems.android.stb.player_compose.player.config

import np.com.geniussystems.android.stb.player_compose.player.model.MediaMetadata
import np.com.geniussystems.android.stb.player_compose.player.model.PlaylistItem

/**
 * What is being played: its metadata, the episodes of its playlist and where to resume.
 */
object MediaMetadataConfig {
    var mediaMetadata: MediaMetadata? = null
    var episodeList: List<PlaylistItem> = emptyList()
    var watchDuration: Long = 0
}
