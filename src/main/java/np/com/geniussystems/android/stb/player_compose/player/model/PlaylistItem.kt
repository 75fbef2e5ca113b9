/*
 * Describes one playlist entry by slug, title, description and thumbnail string.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class PlaylistItem(
    val slug: String,
    val title: String,
    val description: String,
    val thumbnail: String
)
