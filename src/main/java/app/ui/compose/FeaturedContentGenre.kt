/*
 * Renders the genres string as a single muted metadata text, or a single shimmer bar while
 * isLoading is true.
 */
package app.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import theme.AppColors
import theme.AppTypography
import np.com.geniussystems.android.stb.nettvprime.ui.components.shimmerEffect
import dimens.scaleFontSize
import dimens.scaledHeightDp
import dimens.scaledSp
import dimens.scaledWidthDp

@Composable
fun FeaturedContentGenre(
    genres: String,
    isLoading: Boolean = false
) {
    when {
        isLoading -> {
            // The 60 by 12 scaled-unit bar stands in for the text only while loading, and genres
            // is not read in this branch.
            shimmerEffect(
                modifier = Modifier
                    .height(12.scaledHeightDp())
                    .width(60.scaledWidthDp()),
                shape = RoundedCornerShape(12.dp)
            )
        }
        else -> {
            // Starts from the shared metadata style and overrides only its colour (white at 50%
            // opacity), font size, line height and letter spacing.
            Text(
                text = genres,
                style = AppTypography().metadata.copy(
                    color = AppColors.white.copy(alpha = 0.5f),
                    fontSize = 12f.scaleFontSize(),
                    lineHeight = 16f.scaledSp(),
                    letterSpacing = 0.25f.scaledSp()
                )
            )
        }
    }
}
