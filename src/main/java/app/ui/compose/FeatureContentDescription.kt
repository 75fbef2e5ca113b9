/*
 * Shows a feature's description text in a fixed-width box, or three shimmer bars in its place when
 * showStars is true. The description argument is ignored in that branch.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import theme.AppColors
import theme.AppTypography
import np.com.geniussystems.android.stb.nettvprime.ui.components.shimmerEffect
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp

@Composable
fun FeatureContentDescription(
    expanded: Boolean = false,
    description: String,
    showStars: Boolean = false
) {
    // Width is fixed at 360 scaled units while height follows the content, so the text wraps
    // inside that width.
    Box(modifier = Modifier.wrapContentHeight().width(360.scaledWidthDp())) {
        if (showStars) {
            // Three shimmer placeholder lines while the description is not available
            Column {
                // Each bar is 14 scaled units tall with 6-unit gaps between them, so the
                // placeholder totals 3 × 14 + 2 × 6 = 54 scaled height units.
                shimmerEffect(
                    modifier = Modifier
                        .height(14.scaledHeightDp())
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                )
                Spacer(modifier = Modifier.height(6.scaledHeightDp()))
                shimmerEffect(
                    modifier = Modifier
                        .height(14.scaledHeightDp())
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                )
                Spacer(modifier = Modifier.height(6.scaledHeightDp()))
                shimmerEffect(
                    modifier = Modifier
                        .height(14.scaledHeightDp())
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                )
            }
        } else {
            // minLines and maxLines together set the height. Expanded reserves three lines even
            // for a one-word description, while collapsed grows from one to three lines, and
            // anything past the third line is cut with an ellipsis. With a 20 scaled-sp line
            // height, the expanded text is about 60 scaled sp tall.
            Text(
                text = description,
                style = AppTypography().description,
                overflow = TextOverflow.Ellipsis,
                letterSpacing = 0.1f.scaledSp(),
                lineHeight = 20f.scaledSp(),
                minLines = if (expanded) 3 else 1,
                fontWeight = FontWeight.Normal,
                color = AppColors.white.copy(alpha = 0.8f),
                maxLines = 3
            )
        }
    }
}
