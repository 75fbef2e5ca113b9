/*
 * Pairs a subtitle's url string with its language label.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class MediaSubtitle(
    val url: String,
    val language: String
)
