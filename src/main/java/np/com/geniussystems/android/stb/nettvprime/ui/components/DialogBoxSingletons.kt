/*
 * Holds one shared composable lambda, made by ComposableLambdaKt under a fixed key, whose body
 * draws nothing and only opens and closes a trace section while tracing is on. Because it is an
 * object field, every user gets the same instance.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt

object DialogBoxSingletons {
    val content: Function2<Composer, Int, Unit> =
            ComposableLambdaKt.composableLambdaInstance(1579219796, false, DialogBoxContent) as Function2<Composer, Int, Unit>

    // Empty composable content
    private object DialogBoxContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // With the low two bits equal to 2 and j true, L is called and the body returns before
            // any tracing.
            if ((changed and 3) == 2 && composer.j()) {
                composer.L()
                return
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1579219796, changed, -1, "np.com.geniussystems.android.stb.nettvprime.ui.components.ComposableSingletons\$DialogBoxKt.lambda-1.<anonymous> (DialogBox.kt:37)")
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
