/*
 * Holds one speed choice's text, an untyped value, and a selected flag defaulting to false.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class PlaybackSpeedSettingItem(
    val text: String,
    val isSelected: Boolean = false,
    val value: Any
)
