/*
 * Draws a playlist card image: Coil loads the URL into a clipped, cropped image, and a darkening
 * gradient box is layered over it inside one centered Box. The image and the overlay both receive
 * the caller's modifier, so any size set there applies to each.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import np.com.geniussystems.android.stb.player_compose.R
import dimens.ResponsiveSizes
import theme.CornerShapes

@Composable
fun PlaylistItemCardImage(modifier: Modifier, imageUrl: String) {
    Box(contentAlignment = Alignment.Center) {
        // One drawable is shown while loading, when loading fails, and as the fallback.
        val placeholderPainter: Painter =
            painterResource(id = R.drawable.playlist_placeholder)
        val fallbackPainter: Painter =
            painterResource(id = R.drawable.playlist_placeholder)
        val errorPainter: Painter =
            painterResource(id = R.drawable.playlist_placeholder)
        // Corners are rounded by 8 scaled dp, and the gradient box repeats this clip so its
        // corners match the image. Its gradient runs from y 0 to 200 pixels, and the default clamp
        // keeps everything below 200 px at 60% black on taller cards.
        val clip = modifier.clip(CornerShapes.create(ResponsiveSizes.scaledDp(8)))

        AsyncImage(
            model = imageUrl,
            contentDescription = "Playlist Item",
            modifier = clip,
            placeholder = placeholderPainter,
            error = errorPainter,
            fallback = fallbackPainter,
            contentScale = ContentScale.Crop,
        )

        // Box children draw in declaration order, so the gradient box below covers both the image
        // and this text.
        Text(
            text = "",
            modifier = Modifier.align(Alignment.TopEnd).padding(PaddingValues(ResponsiveSizes.scaledDp(8))),
        )

        // Gradient from transparent to 60% black drawn over the image.
        Box(
            modifier = modifier.fillMaxSize()
                .clip(CornerShapes.create(ResponsiveSizes.scaledDp(8)))
                .background(brush = Brush.verticalGradient(listOf(Color(0), Color.Black.copy(alpha = 0.6f)), 0.0f, 200.0f)),
            contentAlignment = Alignment.Center
        ) {
        }
    }
}
