/*
 * Builds one Roboto font family from six bundled font resources, each bound to a single weight.
 */
package np.com.geniussystems.android.stb.player_compose.player.constants

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import np.com.geniussystems.android.stb.player_compose.R

class Fonts {
    companion object {
        /**
         * Text styled with one of these six weights uses its matching file; since this is a val,
         * the same family instance is shared.
         */
        val roboto: FontFamily = FontFamily(
            Font(R.font.roboto_light, FontWeight.Light),
            Font(R.font.roboto_regular, FontWeight.Normal),
            Font(R.font.roboto_black, FontWeight.Black),
            Font(R.font.roboto_bold, FontWeight.Bold),
            Font(R.font.roboto_medium, FontWeight.Medium),
            Font(R.font.roboto_thin, FontWeight.Thin)
        )
    }
}
