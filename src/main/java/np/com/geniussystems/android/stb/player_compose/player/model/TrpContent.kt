/*
 * Holds eight required string fields for one Trp content item, such as category, genre and audio
 * language.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class TrpContent(
    val category: String,
    val genre: String,
    val contentProvider: String,
    val language: String,
    val audioLanguage: String,
    val contentType: String,
    val playEpisodes: String,
    val parentTitle: String
)
