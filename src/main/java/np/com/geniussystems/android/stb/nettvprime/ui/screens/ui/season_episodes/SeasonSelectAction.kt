/*
 * Handles a D-pad select on a season button. It returns focus to the episode focused last, then
 * marks only the given season as selected in the shared snapshot map.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester

import logging.AppLog

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Children

private class SeasonSelectAction(
    private val episodeItemRequester: List<FocusRequester>,
    private val seasonList: List<Children>,
    private val selectedSeasonIndexMap: SnapshotStateMap<Int, Boolean>,
    private val lastFocusIndexEpisode: State<Int>,
    private val index: Int
) {
    fun invoke() {
        // A bad lastFocusIndexEpisode or a detached requester throws before the map loop runs, so
        // the selection stays as it was.
        try {
            // Move focus to the last focused episode item
            episodeItemRequester[lastFocusIndexEpisode.value].requestFocus()

            // Setting each flag to whether i equals index leaves exactly one season true; for
            // example, index 0 out of 2 gives {0=true, 1=false}.
            seasonList.indices.forEach { i ->
                selectedSeasonIndexMap[i] = i == index
            }
            AppLog.d("selectedIndexMap", selectedSeasonIndexMap.toString())
        } catch (e: Exception) {
            // Exceptions are swallowed after logging, so the caller never sees a failure.
            AppLog.d("season_episode_screen", "handleDPadKeyEventsActionUp ::${e.message} ")
        }
    }
}
