/*
 * Compose modifiers built with composed, so each use keeps its own remembered state. fadeAnimation
 * moves alpha toward 1 or 0 with a linear tween once the visible flag has held for 50 ms.
 * isElementVisible checks on every layout pass whether the element's window bounds overlap its
 * parent's and reports the result after 500 ms.
 */
package np.com.geniussystems.android.stb.nettvprime.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.delay

fun Modifier.fadeAnimation(
    visible : Boolean,
    duration : Int,
) : Modifier = composed {

    var shouldChangeVisibility by remember { mutableStateOf(visible) }

    // Restarts on each change of visible, so a flip back within 50 ms cancels the pending update;
    // the first composition starts at the final alpha without fading.
    LaunchedEffect(visible) {
        delay(50L)
        shouldChangeVisibility = visible
    }

    val animatedAlpha by animateFloatAsState(
        targetValue = if (shouldChangeVisibility) 1f else 0f,
        animationSpec = tween(
            durationMillis = duration,
            easing = LinearEasing
        ),
        label = "fade animation"
    )

    Modifier.alpha(animatedAlpha)
}

fun Modifier.isElementVisible(
    onVisibilityChanged: (Boolean) -> Unit
): Modifier = this.composed {
    val isVisible by remember { derivedStateOf { mutableStateOf(false) } }

    // Keyed on the value, so only a value that holds for 500 ms reaches the callback, including
    // the initial false.
    LaunchedEffect(isVisible.value) {
        delay(500)
        onVisibilityChanged(isVisible.value)
    }

    onGloballyPositioned { layoutCoordinates ->
        isVisible.value = layoutCoordinates.parentLayoutCoordinates?.let { parent ->
            parent.boundsInWindow().overlaps(layoutCoordinates.boundsInWindow())
        } ?: false
    }
}
