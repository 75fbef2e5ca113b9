/*
 * One selectable audio option: a label, a selected flag defaulting to false, and an untyped value.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class AudioSettingItem(
    val text: String,
    val isSelected: Boolean = false,
    val value: Any
)
