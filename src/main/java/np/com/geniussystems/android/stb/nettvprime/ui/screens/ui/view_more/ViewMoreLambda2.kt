/*
 * Draws the same shimmer placeholder as ViewMoreLambda1, with identical colors, padding and 16:9
 * shape. Only the trace key -263030572 and the source position differ, and
 * ViewMoreSingletons.lambda2 wraps it under that key.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.view_more

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import np.com.geniussystems.android.stb.nettvprime.ui.components.shimmerEffect
import dimens.scaledWidthDp
import v.h_2

internal object ViewMoreLambda2 : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Skips when changed masked by 129 equals 128 (bit 7 set, bit 0 clear) and the composer is
        // skipping, leaving the previous shimmer in place.
        if ((changed and 129) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -263030572,
                changed,
                -1,
                "np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.view_more.ComposableSingletons\$ViewMoreScreenKt.lambda-2.<anonymous> (ViewMoreScreen.kt:223)"
            )
        }
        val shimmerColors = h_2.c(Y.i_2.g(16))
        val endPadding = scaledWidthDp(16, composer, 6)
        val topPadding = scaledWidthDp(2, composer, 6)
        val bottomPadding = scaledWidthDp(16, composer, 6)
        val baseModifier = Modifier.Companion
        // The 16:9 ratio is measured inside the padding, not the whole cell. For example, if the
        // end padding comes to 16dp, a 176dp wide cell gives a 160 by 90 box.
        val modifier = baseModifier
            .padding(
                top = topPadding,
                end = endPadding,
                bottom = bottomPadding
            )
            .aspectRatio(16f / 9f)
        shimmerEffect(
            modifier = modifier,
            colors = shimmerColors
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
