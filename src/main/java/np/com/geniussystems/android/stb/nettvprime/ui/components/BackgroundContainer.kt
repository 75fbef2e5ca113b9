package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * A full-screen black backdrop whose opacity runs from topAlpha at the top to bottomAlpha at the
 * bottom, under the screen's content.
 */
@Composable
fun BackgroundContainer(
    topAlpha: Float,
    bottomAlpha: Float,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color.Black.copy(alpha = topAlpha), Color.Black.copy(alpha = bottomAlpha))
                )
            )
    ) {
        content()
    }
}
