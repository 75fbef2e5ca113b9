/*
 * Holds overlay content as composable lambdas, each a single instance kept in a val, so callers
 * reuse the same lambda object; only the animated slot draws anything.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.e
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object OverlayComposables {
    // The first six slots render nothing.
    internal val overlayLambdaOne: @Composable () -> Unit = {
    }

    internal val overlayLambdaTwo: @Composable () -> Unit = {
    }

    internal val overlayLambdaThree: @Composable () -> Unit = {
    }

    internal val overlayLambdaFour: @Composable () -> Unit = {
    }

    internal val overlayLambdaFive: @Composable () -> Unit = {
    }

    internal val overlayLambdaSix: @Composable () -> Unit = {
    }

    /**
     * This runs inside an AnimatedVisibilityScope, so the background drawn through
     * playerBackground enters and leaves with that visibility animation.
     */
    internal val animatedOverlayLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        playerBackground(Modifier.e())
    }

}
