package np.com.geniussystems.android.stb.player_compose.player.config

import np.com.geniussystems.android.stb.player_compose.player.model.FilmStripBitmapImage

/**
 * The seek-preview thumbnails of the item being played and the seconds each one covers.
 */
object FilmStripConfig {
    var filmStripList: List<FilmStripBitmapImage> = emptyList()
    var filmStripSecondsPerThumbnail: Double = 0.0
}
