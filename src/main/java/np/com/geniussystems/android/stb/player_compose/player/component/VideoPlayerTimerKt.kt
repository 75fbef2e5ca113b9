/*
 * Renders playback time as three texts in a centered row, all at 10 scaled sp and medium weight.
 * The strings are shown exactly as passed, with nothing added between them, so "01:05" and "12:30"
 * appear as "01:05/12:30".
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.Text
import dimens.ResponsiveSizes

// Shows "progress / duration" in a single row.
@Composable
fun VideoPlayerTimer(contentProgress: String, contentDuration: String) {
    // The row has a fixed width of 100 scaled dp, and Arrangement.Center groups the three texts in
    // the middle of that width.
    val modifier: Modifier = Modifier.width(ResponsiveSizes.scaledDp(100))
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All three texts share one weight, so they differ only in color.
        val fontWeight: FontWeight = FontWeight.Medium
        // Progress is the only white text, which sets it apart from the light gray separator and
        // duration.
        Text(
            text = contentProgress,
            color = Color.White,
            fontSize = ResponsiveSizes.scaledSp(10f),
            fontWeight = fontWeight,
        )
        Text(
            text = "/",
            color = Color.LightGray,
            fontSize = ResponsiveSizes.scaledSp(10f),
            fontWeight = fontWeight,
        )
        Text(
            text = contentDuration,
            color = Color.LightGray,
            fontSize = ResponsiveSizes.scaledSp(10f),
            fontWeight = fontWeight,
        )
    }
}
