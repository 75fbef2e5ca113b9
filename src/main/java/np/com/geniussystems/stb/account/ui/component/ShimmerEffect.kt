package np.com.geniussystems.stb.account.ui.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import theme.shimmerColors
import androidx.compose.ui.graphics.Shape

/**
 * Draws a moving diagonal gradient band over the area given by modifier, clipped to shape. Nothing
 * is drawn beyond the Box's own size.
 */
@Composable
fun ShimmerEffect(
    modifier: Modifier,
    delayMillis: Int = 600,
    shimmerWidth: Float = 270f,
    // Duration of one shimmer animation
        durationMillis: Int = 1000,
    shape: Shape
) {

    shimmerColors

    // Infinite transition for the shimmer animation.
    val transition = rememberInfiniteTransition(label = "")

    // Animate a float value from 0 to the duration plus delay.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f, // Start position
        targetValue = (durationMillis + delayMillis).toFloat(), // End position, accounting for delay
        animationSpec = infiniteRepeatable(
            // Define the animation spec
            animation = tween(
                durationMillis = durationMillis,
                delayMillis = 0, // Initial delay before starting the animation
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart // Restart the animation when it reaches the end
        ),
        label = "Shimmer loading animation"
    )

    // Create a Brush based on the animated shimmer position.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(
            // Start position of the linear gradient
            translateAnimation.value - delayMillis,
            0f
        ),
        end = Offset(
            // End position of the linear gradient
            translateAnimation.value,
            shimmerWidth
        )
    )

    // Draw the brush with the given shape over the whole Box.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize lets the Spacer take the size set by modifier without enlarging the Box.
        // An empty or zero-size modifier shows nothing.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(brush, shape)
        )
    }
}
