/*
 * Jumps an episode list back to its first item without animation; it must run inside a coroutine.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollEpisodesToStart(episodeListState: LazyListState) {
    episodeListState.scrollToItem(0)
}
