package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.AnimateLottieCompositionAsStateKt
import com.airbnb.lottie.compose.LottieAnimationKt
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.RememberLottieCompositionKt
import dimens.scaledHeightDp

/**
 * Shows the Lottie animation from circular_loader.json inside a box. When bit 0 of changed1 is
 * set, the caller gave no modifier.
 */
fun CircularLoadingIndicator(modifier: Modifier?, composer: Composer, changed: Int, changed1: Int) {
    var dirty = changed
    val composer2: Composer = composer.i(-314396803)
    val defaultModifier = changed1 and 1
    var modifier = modifier
    // With no modifier given, bits 1–2 are forced to 6 so the parameter is not checked. The
    // modifier is then treated as null below.
    if (defaultModifier != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = changed or if (composer2.U(modifier)) 4 else 2
    }
    if ((dirty and 3) != 2 || !composer2.j()) {
        if (defaultModifier != 0) {
            modifier = null
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -314396803, dirty, -1, "np.com.geniussystems.android.stb.nettvprime.ui.components.CircularLoadingIndicator (CircularLoadingIndicator.kt:16)"
            )
        }

        // The asset name must match a file in the app's assets. Until it has loaded, the result's
        // value is null.
        val composition: LottieCompositionResult = RememberLottieCompositionKt.r(
            LottieCompositionSpec.Asset("circular_loader.json"),
            null,
            null,
            null,
            null,
            null,
            composer2,
            6,
            62
            )
        // The state is driven by the composition, which can still be null while the asset loads.
        val compositionState: LottieAnimationState = AnimateLottieCompositionAsStateKt.c(
            lottieImage(composition), false, false, false, null, 0.0f, 0, null, false, false, composer2, 0, 1022
            )
        composer2.V(1523599301)
        // Falls back to a fixed square size when no modifier is given
        val sizeModifier: Modifier = modifier ?: SizeKt.n(Modifier, scaledHeightDp(56, composer2, 6))
        composer2.P()
        val modifier3: Alignment = Alignment.Companion.o()
        val maybeCache = BoxKt.maybeCachedBoxMeasurePolicy(modifier3, false)
        val compositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0)
        val currentCompositionLocalMap = composer2.r()
        val invoke: Modifier = ComposedModifierKt.e(composer2, sizeModifier)
        val factory = ComposeUiNode.Companion.a()
        if (composer2.k() !is Applier<*>) {
                ComposablesKt.invalidApplier()
        }
        composer2.I()
        if (composer2.g()) {
            composer2.y(factory)
        } else {
            composer2.s()
        }
        val updaterConstructor = Updater.a(composer2)
        Updater.c(updaterConstructor, maybeCache, ComposeUiNode.Companion.c())
        Updater.c(updaterConstructor, currentCompositionLocalMap, ComposeUiNode.Companion.e())
        val setCompositeKeyHashCode = ComposeUiNode.Companion.b()
        if (updaterConstructor.g() || updaterConstructor.D() != compositeKeyHashCode) {
                updaterConstructor.t(compositeKeyHashCode)
                updaterConstructor.x(compositeKeyHashCode, setCompositeKeyHashCode)
        }
        Updater.c(updaterConstructor, invoke, ComposeUiNode.Companion.d())
            val boxScopeInstance = BoxScopeInstance
        // This can be null during the first frames, in which case the animation call receives no
        // composition.
        val loadedComposition: LottieComposition? = lottieImage(composition)
        composer2.V(361786147)
        // The lambda is rebuilt only when the animation state object itself changes.
        val stateChanged = composer2.U(compositionState)
        var cached = composer2.D()
        if (stateChanged || cached === Composer.Empty) {
                // Progress is read inside the lambda, so each call fetches the current value
                // instead of the value at this point.
                cached = { animationProgress(compositionState) }
            composer2.t(cached)
        }
        val emit = cached as Function0<Float>
        composer2.P()
        LottieAnimationKt.a(
                loadedComposition,
                emit,
                null,
                false,
                false,
                false,
                false,
                null,
                false,
                null,
                null,
                null,
                false,
                false,
                null,
                null, false, composer2, 0, 0, 131068
            )
            composer2.v()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer2.L()
    }
    val endRestartGroup: ScopeUpdateScope? = composer2.l()
    if (endRestartGroup != null) {
        // The lambda captures modifier after the default was applied and passes changed1 through
        // unchanged, so a restart keeps the same default.
        val modifier3 = modifier
        endRestartGroup.updateScope { restartComposer, _ ->
            CircularLoadingIndicator(modifier3, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), changed1)
        }
    }
}

/**
 * Null until the composition has finished loading.
 */
private fun lottieImage(composition: LottieCompositionResult): LottieComposition? {
    return composition.value
}

private fun progress(state: LottieAnimationState): Float {
    return state.value
}

private fun animationProgress(state: LottieAnimationState): Float {
    return progress(state)
}
