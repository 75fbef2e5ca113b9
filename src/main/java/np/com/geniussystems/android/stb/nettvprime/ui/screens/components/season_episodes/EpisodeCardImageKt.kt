/*
 * Draws an episode thumbnail with a duration label and a darkening gradient layered over it,
 * stacked in one Box. The caller's modifier sizes both the image and the overlay, so the two
 * always cover the same area. The Box itself uses a plain Modifier and takes its size from its
 * children.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.season_episodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text

import coil.compose.AsyncImage

import np.com.geniussystems.android.stb.nettvprime.R
import dimens.scaledSp
import dimens.scaledWidthDp

import theme.LabelTextColor
import theme.appTypography

@Composable
fun EpisodeCardImage(
    modifier: Modifier,
    imageUrl: String,
    contentDescription: String? = "",
    episodeDuration: String = ""
) {
    Box(
        modifier = Modifier
    ){
        // Loading, null-model and failed loads all show the same placeholder drawable. The 8dp
        // clip plus Crop scaling fill the given bounds with rounded corners.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            placeholder = painterResource(R.drawable.placeholder),
            fallback = painterResource(R.drawable.placeholder),
            error = painterResource(R.drawable.placeholder),
            modifier = modifier.clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )

        // Pinned to the bottom-start corner with scaled 8 padding on every side; with the default
        // empty duration the label has no visible text.
        Text(
            text = episodeDuration,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(PaddingValues(scaledWidthDp(8))),
            style = appTypography().labelSmall.copy(
                color = LabelTextColor,
                fontSize = scaledSp(size = 10.0f),
            )
        )

        // Reuses the caller's modifier and the same 8dp clip so the overlay lines up with the
        // image corners. Color(0) is fully transparent, so the gradient runs from clear at the top
        // to 60% black at 200 pixels. Below 200 pixels the end color holds.
        Box(
            modifier = modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
                .background(
                    brush =  Brush.verticalGradient(
                        colors = listOf(
                            Color(0),
                            Color.Black.copy(alpha = 0.6f)
                        ),
                        startY = 0.0f,
                        endY = 200.0f
                    )
                )
        )

    }

}
