/*
 * Immutable value holder for one entry in MediaItem.playlist.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.player

/**
 * tvShowsMediaInfoUrl is empty when not passed.
 */
data class PlayListItem(
    val id: Int,
    val mediaTitle: String,
    val mediaInfo: String,
    val mediaThumbnail: String,
    val slug: String,
    val tvShowsMediaInfoUrl: String = ""
)
