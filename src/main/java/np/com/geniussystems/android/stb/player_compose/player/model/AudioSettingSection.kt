/*
 * Groups audio options under one title, kept in list order.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class AudioSettingSection(
    val title: String,
    val items: List<AudioSettingItem>
)
