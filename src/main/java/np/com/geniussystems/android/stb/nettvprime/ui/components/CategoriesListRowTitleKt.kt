/*
 * Draws a category row's title as a single text element whose style comes from AppTypography,
 * colour from AppColors.titleColor, line height and letter spacing from scaledSp(18.75) and
 * scaledSp(0.25), and modifier from PaddingKt.k with a scaled width of 20. Bits in changed decide
 * whether the body runs, and a restart scope is registered so the runtime can call the function
 * again with the same title.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.tv.material3.TextKt
import dimens.scaledSp
import dimens.scaledWidthDp
import theme.AppColors
import theme.AppTypography

fun CategoriesListRowTitle(title: String, composer: Composer, changed: Int) {
    var dirty = changed
    val composer2: Composer = composer.i(1648090731)
    // When the caller left title's two bits at zero, dirty gets 4 or 2 from the composer's check
    // on title.
    if ((changed and 6) == 0) {
        dirty = (if (composer2.U(title)) 4 else 2) or changed
    }
    // The body is built unless the low two bits of dirty equal 2 and j reports true, in which case
    // only L is called.
    if ((dirty and 3) != 2 || !composer2.j()) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1648090731, dirty, -1, "np.com.geniussystems.android.stb.nettvprime.ui.components.CategoriesListRowTitle (CategoriesListRowTitle.kt:12)")
        }
        val style = AppTypography.typography(null, composer2, 0, 1).i()
        val color = AppColors.titleColor()
        val lineHeight = scaledSp(18.75f, composer2, 6)
        val letterSpacing = scaledSp(0.25f, composer2, 6)
            // dirty and 14 passes on only the bits that describe title.
            TextKt.b(
                title, PaddingKt.k(
                    Modifier, scaledWidthDp(20, composer2, 6),
                    0.0f, 2, null
                ), color, 0L, null, null, null,
                letterSpacing, null, null,
                lineHeight, 0, false, 0, 0, null,
                style, composer2, dirty and 14, 0, 64376
                )

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer2.L()
    }
    val endRestartGroup: ScopeUpdateScope? = composer2.l()
    if (endRestartGroup != null) {
        // The restart lambda calls the function again with the same title and with bit 1 added to
        // the original changed.
        endRestartGroup.updateScope { restartComposer, _ ->
            CategoriesListRowTitle(title, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        }
    }
}
