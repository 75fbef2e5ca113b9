/*
 * Same shape as AudioSettingItem: a label, a selected flag defaulting to false, and an untyped
 * value.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class MediaSettingItem(
    val text: String,
    val isSelected: Boolean = false,
    val value: Any
)
