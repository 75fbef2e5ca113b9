/*
 * Draws a small dot separator for the season episodes screen as a composable body with no
 * parameters of its own. SeasonEpisodesSingletons wraps this object under the same key,
 * 1955996979, that its trace event uses.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import np.com.geniussystems.android.stb.nettvprime.ui.components.DotSeparator
import dimens.scaledWidthDp

internal object SeasonEpisodesLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two flag bits equal 2 and the composer is skipping, nothing is redrawn and
        // the group is closed at once.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1955996979,
                changed,
                -1,
                "np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes.ComposableSingletons\$SeasonEpisodesScreenKt.lambda-1.<anonymous> (SeasonEpisodesScreen.kt:168)"
            )
        }
        DotSeparator(scaledWidthDp(4, composer, 6), composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
