/*
 * Shared Compose colors held in a companion object, so they are read as Colors.textColor80 without
 * an instance.
 */
package np.com.geniussystems.android.stb.player_compose.player.constants

import androidx.compose.ui.graphics.Color

class Colors {

    companion object {
        /**
         * Color takes ARGB hex here: alpha 0xCC is 204 of 255, about 80% opacity.
         */
        var textColor80 = Color(0xCCE3E3E3)
        var textColor60 = Color(0x99E3E3E3)
        var textColor40 = Color(0x66E3E3E3)
        var textColor30 = Color(0x4DE3E3E3)

        var tertiaryTextColor = Color(0x66E3E3E3)
        var baseTextColor = Color(0xFFE3E3E3)
        var btnTextColor = Color(0xFF303030)
        var btnDisabled = Color(0xFF444746)

    }
}
