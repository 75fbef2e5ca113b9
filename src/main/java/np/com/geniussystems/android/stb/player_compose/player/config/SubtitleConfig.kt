package np.com.geniussystems.android.stb.player_compose.player.config

import np.com.geniussystems.android.stb.player_compose.player.model.MediaSubtitle

/**
 * The subtitle tracks of the item being played.
 */
object SubtitleConfig {
    var subtitles: List<MediaSubtitle> = emptyList()
}
