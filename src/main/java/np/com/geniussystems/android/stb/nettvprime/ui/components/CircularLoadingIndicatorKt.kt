package np.com.geniussystems.android.stb.nettvprime.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import dimens.scaledHeightDp

/**
 * Shows the Lottie animation from circular_loader.json inside a box. With no modifier, the box has
 * a fixed square size.
 */
@Composable
fun CircularLoadingIndicator(modifier: Modifier? = null) {
    // The asset name must match a file in the app's assets. Until it has loaded, the result's
    // value is null.
    val composition: LottieCompositionResult =
        rememberLottieComposition(LottieCompositionSpec.Asset("circular_loader.json"))
    // The state is driven by the composition, which can still be null while the asset loads.
    val compositionState: LottieAnimationState = animateLottieCompositionAsState(
        lottieImage(composition),
        iterations = LottieConstants.IterateForever
    )
    // Falls back to a fixed square size when no modifier is given
    val sizeModifier: Modifier = modifier ?: Modifier.size(scaledHeightDp(56))
    Box(sizeModifier, contentAlignment = Alignment.Center) {
        // This can be null during the first frames, in which case the animation call receives no
        // composition. Progress is read inside the lambda, so each call fetches the current value.
        LottieAnimation(lottieImage(composition), { animationProgress(compositionState) })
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
