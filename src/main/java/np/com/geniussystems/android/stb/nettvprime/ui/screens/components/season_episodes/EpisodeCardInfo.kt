/*
 * Shows an episode's title above its description in a column, using scaled sizes and cutting
 * overlong text with an ellipsis.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.season_episodes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.tv.material3.Text
import dimens.scaledHeightDp
import dimens.scaledSp
import theme.White
import theme.appTypography

@Composable
fun EpisodeCardInfo(
    modifier: Modifier,
    episodeTitle:String,
    episodeDescription:String
){
    // The caller's modifier goes only on this column, so the caller sets its size and placement.
    Column(
        modifier = modifier
    ) {
        // The title is kept to one line.
        Text(
            text = episodeTitle,
            style = appTypography().Header.copy(
                color = White
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Scaled gap between title and description.
        Spacer(modifier = Modifier.height(scaledHeightDp(8)))

        // The description stops after three lines, with a 16 scaled-sp line height.
        Text(
            text = episodeDescription,
            style = appTypography().Title.copy(
                lineHeight = 16f.scaledSp()
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

    }
}
