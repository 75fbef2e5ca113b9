/*
 * Draws a settings panel section title as small, medium-weight blue text. It is padded 16 scaled
 * units on each side and 12 above and below, and the colour is a fixed literal rather than a theme
 * value.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.Text
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp

@Composable
internal fun SettingsPanelHeader(title: String) {
    Text(
        text = title, modifier = Modifier.padding(horizontal = 16.scaledWidthDp,
            vertical = 12.scaledHeightDp),
        color = Color(0xFF2196F3),
        fontSize = 10f.scaledSp,
        fontWeight = FontWeight.Medium
    )
}
