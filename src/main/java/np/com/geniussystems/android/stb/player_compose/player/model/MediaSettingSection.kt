/*
 * Groups a titled list of MediaSettingItem entries under one MediaSettingsEnum kind.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import androidx.annotation.Keep

@Keep
data class MediaSettingSection(
    val title: String,
    val items: List<MediaSettingItem>,
    val type: MediaSettingsEnum
)
