/*
 * Renders a playlist item's text block: a bold one-line title above a smaller description of up to
 * three lines, each ending in an ellipsis when too long. All sizes pass through the scaled
 * dimension helpers.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.tv.material3.Text
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp
import np.com.geniussystems.android.stb.player_compose.player.constants.Colors
import np.com.geniussystems.android.stb.player_compose.player.constants.Fonts

// itemSubtitle is accepted but not shown
@Composable
internal fun PlaylistItemCardInfo(modifier: Modifier, itemTitle: String,
                                  itemSubtitle: String, itemDescription: String) {

    // The 12-unit end padding is added to the caller's modifier, so the caller's own sizing and
    // placement still apply.
    Column(modifier = modifier.padding(end = 12.scaledWidthDp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // With one line allowed, a long title is cut with an ellipsis instead of wrapping and
        // pushing the description down.
        Text(text = itemTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Colors.textColor80,
                fontSize = 14f.scaledSp,
                fontFamily = Fonts.roboto,
                fontWeight = FontWeight.Bold
            )
        )
        // This fixed gap is the only space between the title and the description.
        Spacer(modifier = Modifier.height(8.scaledHeightDp))
        // The description sets its style through Text's own parameters. Three lines at a 14sp line
        // height cap it at about 42 scaled sp before the ellipsis.
        Text(text = itemDescription,
            color = Colors.textColor60,
            fontSize = 10f.scaledSp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Fonts.roboto,
            letterSpacing = 0.5f.scaledSp,
            lineHeight = 14f.scaledSp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}
