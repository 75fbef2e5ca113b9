/*
 * Holds one prebuilt composable lambda, created once through b_2.c with a fixed key and then
 * reused, which draws a DotSeparator four scaled units wide.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import androidx.compose.runtime.i_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.internal.b_2
import np.com.geniussystems.android.stb.nettvprime.ui.components.DotSeparator
import dimens.scaledWidthDp

// Composable lambdas of the drama home screen kept as singletons
object DramaHomeScreenComposables {
    val content: (i_2, Int) -> Unit = b_2.c(-2142372151, false) { composer: i_2, key: Int ->
        if ((key and 3) != 2 || !composer.j()) {
            if (k_2.J()) {
                k_2.S(-2142372151, key, -1, "np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama.ComposableSingletons\$DramaHomeScreenKt.lambda-1.<anonymous> (DramaHomeScreen.kt:190)")
            }
            // The width is scaled through the composer before the separator is drawn, so the dot
            // follows the same sizing rules as the rest of the screen.
            DotSeparator(scaledWidthDp(4, composer, 6), composer, 0)
            if (k_2.J()) {
                k_2.R()
            }
        } else {
            composer.L()
        }
    } as (i_2, Int) -> Unit
}
