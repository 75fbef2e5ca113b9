/*
 * Paints a looping shimmer placeholder. An infinite transition moves a value from 0 to
 * durationMillis + widthOfShadowBrush. A linear gradient of the theme's shimmer shades has its
 * start and end follow that value and fills the given shape. The shimmer takes whatever size the
 * caller's modifier gives.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import theme.ShimmerColorShades

@Composable
fun shimmerEffect(
    modifier: Modifier,
    widthOfShadowBrush: Int = 500,
    angleOfAxisY: Float = 270f,
    durationMillis: Int = 1000,
    shape: RoundedCornerShape
) {
    val shimmerColorShades = ShimmerColorShades

    val transition = rememberInfiniteTransition(label = "")

    // With the defaults the value runs from 0 to 1500 over 1000 ms at a steady speed. Restart then
    // jumps it back to 0, so the band sweeps rightward and reappears from the left.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue  = (durationMillis + widthOfShadowBrush).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Shimmer loading animation"
    )

    // The gradient spans widthOfShadowBrush pixels across, and angleOfAxisY as the end's y tilts
    // it. At value 0 with the defaults, it runs from x -500 to x 0.
    val brush = Brush.linearGradient(
        colors = shimmerColorShades,
        start = Offset(x = translateAnimation.value - widthOfShadowBrush, y = 0.0f),
        end = Offset(x = translateAnimation.value, y = angleOfAxisY)
    )

    Box(modifier = modifier) {
        // matchParentSize sizes the Spacer from the Box without adding to the Box's own measured
        // size.
        Spacer(modifier = Modifier
            .matchParentSize()
            .background(brush, shape)
        )
    }
}
