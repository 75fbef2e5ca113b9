/*
 * Groups playback speed choices under a title, with no MediaSettingsEnum type.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class PlaybackSpeedSettingSection(
    val title: String,
    val items: List<PlaybackSpeedSettingItem>
)
