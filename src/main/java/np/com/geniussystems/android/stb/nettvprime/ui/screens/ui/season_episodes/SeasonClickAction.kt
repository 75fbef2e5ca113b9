/*
 * Applies a season choice. It records the season's position in the view model, then replaces the
 * shown episodes with that season's list.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import androidx.compose.runtime.MutableState

import logging.AppLog

import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Children
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode

private class SeasonClickAction(
    private val model: DetailScreenViewModel,
    private val index: Int,
    private val children: Children,
    private val episodeList: MutableState<List<Episode>>
) {
    fun invoke() {
        model.setSeasonIndex(index)
        // Writing this state recomposes every reader of the episode list, and the logged value is
        // the new season's episode count.
        episodeList.value = children.episodes
        AppLog.d("Focused", episodeList.value.size.toString())
    }
}
