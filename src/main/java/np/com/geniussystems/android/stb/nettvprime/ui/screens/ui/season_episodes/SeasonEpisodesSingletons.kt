/*
 * Keeps one shared instance of SeasonEpisodesLambda1, wrapped untracked under key 1955996979, the
 * key its trace event also uses.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object SeasonEpisodesSingletons {
    var lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1955996979,
        tracked = false,
        block = SeasonEpisodesLambda1
    ) as (Composer, Int) -> Unit
}
