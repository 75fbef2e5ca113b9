package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode

/**
 * A Composable that displays a radial gradient overlay.
 *
 * @param width The width used to place the center of the radial gradient.
 * @param height The height used to compute the radius of the radial gradient.
 */
@Composable
fun RadialGradientOverlay(width: Float, height: Float) {
    Box {
        val radialGradientBrush = object : ShaderBrush() {
            // The size passed in is ignored. The gradient follows only the width and height
            // parameters, not the box's drawn size.
            override fun createShader(size: Size): Shader {
                // Transparent near the center, solid black from 95.9% of the radius outward, and
                // Clamp keeps black beyond it. For height 1080, radius is 1512 - 190 = 1322.
                return RadialGradientShader(
                    colors = listOf(Color.Black.copy(alpha = 0f), Color.Black),
                    center = Offset(width * .8f, 0f),
                    radius = height * 1.4f - 190,
                    colorStops = listOf(0.01f, 0.959f),
                    tileMode = TileMode.Clamp
                )
            }
        }

        Box(Modifier.fillMaxSize().background(radialGradientBrush))
    }
}
