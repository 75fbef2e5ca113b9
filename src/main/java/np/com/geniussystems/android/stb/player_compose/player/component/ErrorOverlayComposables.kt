/*
 * Holds the retry button's label as a stored composable lambda, with its text scaled through
 * ResponsiveSizes and tinted with the shared button text color.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.tv.material3.Text
import np.com.geniussystems.android.stb.player_compose.player.constants.Colors
import dimens.ResponsiveSizes

internal object ErrorOverlayComposables {

    /**
     * The RowScope receiver lets this lambda be passed as row-scoped button content.
     */
    internal val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Retry",
            fontSize = ResponsiveSizes.scaledSp(14f),
            color = Colors.btnTextColor
        )
    }

}
