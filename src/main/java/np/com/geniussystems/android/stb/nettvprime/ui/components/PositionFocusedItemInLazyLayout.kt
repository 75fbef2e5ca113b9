@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec

/**
 * Overrides the scroll behavior of a [androidx.compose.foundation.lazy.LazyRow] or
 * [androidx.compose.foundation.lazy.LazyColumn] so that focused items cause no scrolling.
 */
@Composable
fun LazyRowBringIntoViewSuppressed(content: @Composable () -> Unit) {
    val fixedSpec = remember {
        object : BringIntoViewSpec {
            /**
             * Always zero, so focus changes never scroll the container.
             */
            override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float = 0f

            override val scrollAnimationSpec: AnimationSpec<Float> = spring(1f, 200f, 0.5f)
        }
    }
    CompositionLocalProvider(LocalBringIntoViewSpec provides fixedSpec, content)
}

/**
 * Overrides the default scroll behavior of a [androidx.compose.foundation.lazy.LazyRow] or
 * [androidx.compose.foundation.lazy.LazyColumn] so that whenever a new item is focused it is
 * always moved to a fixed position.
 *
 * @param fraction The offset within the lazy layout to place the focused item in the range [0 - 1].
 * @param margin An optional additional margin to add to the offset.  The unit is the share of the
 * item's width in the range [0 - 1].
 * @param animationSpec The animation type to apply when the focused item is moved into its new
 * position.
 */
@Composable
fun PositionFocusedItemInLazyLayout(
    fraction: Float = 0.3f,
    margin: Float = 0f,
    animationSpec: AnimationSpec<Float>? = null,
    content: @Composable () -> Unit
) {
    // Keyed on all three parameters, so a new spec is built whenever any of them changes.
    val fixedOffsetSpec = remember(fraction, margin, animationSpec) {
        object : BringIntoViewSpec {
            override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
                // Example: fraction 0.3, margin 0.1, containerSize 1000, size 200 gives 300 - 20 =
                // 280.
                val focusRectStart = fraction * containerSize - margin * size

                val isFullyVisible = size <= containerSize
                // Items larger than the container keep the fixed start. For an item that fits but
                // would overrun the end, take fraction 0.9, container 1000, size 200: start 900
                // leaves 100, so start becomes 800.
                val shouldAdjust = isFullyVisible && containerSize - focusRectStart < size

                val finalStart = if (shouldAdjust) containerSize - size else focusRectStart

                // Positive means scroll forward. An item at offset 500 with start 280 scrolls 220.
                val actualScroll = offset - finalStart
                return actualScroll
            }

            override val scrollAnimationSpec: AnimationSpec<Float> = animationSpec ?: spring(1f, 1500f, 0.1f)
        }
    }
    CompositionLocalProvider(LocalBringIntoViewSpec provides fixedOffsetSpec, content)
}
