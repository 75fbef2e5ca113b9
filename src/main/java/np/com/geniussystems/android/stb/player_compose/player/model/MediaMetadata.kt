/*
 * Describes one playable item; id, slugs, URL and title are required, while the rest default to
 * null or an empty episode index.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class MediaMetadata(
    val mediaId: Int,
    val mediaParentSlug: String,
    val mediaSlug: String,
    val mediaUrl: String,
    val mediaTitle: String,
    val mediaInfo: String? = null,
    val mediaChildrenEpisodeIndex: String = "",
    val fingerPrintInterval: Int? = null,
    val fingerPrintDuration: Int? = null,
    val fingerPrintValue: String? = null,
)
