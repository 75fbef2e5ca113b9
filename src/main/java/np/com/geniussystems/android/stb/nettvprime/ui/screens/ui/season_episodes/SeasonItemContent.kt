/*
 * Renders one season button inside a lazy list. Each item is an indexed wrapper around a season,
 * and the wrapper's index ties the button to its focus requester, label and selection flag. A
 * D-pad select moves focus to the episode last focused and marks only this season as selected in
 * the shared map. A click instead asks the view model to select the season and swaps in its
 * episodes. The map is a snapshot state map, so changing it recomposes every button that reads its
 * own flag.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

import kotlin.collections.IndexedValue

import logging.AppLog

import np.com.geniussystems.android.stb.nettvprime.ui.components.SecondaryButton
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.nettvprime.utils.onDpadSelect
import dimens.scaledHeightDp
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Children
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode

private class SeasonItemContent(
    private val items: List<Any?>,
    private val seasonItemFocusRequester: List<FocusRequester>,
    private val episodeItemRequester: List<FocusRequester>,
    private val lastFocusIndexEpisode: State<Int>,
    private val seasonList: List<Children>,
    private val selectedSeasonIndexMap: SnapshotStateMap<Int, Boolean>,
    private val detailScreenViewModel: DetailScreenViewModel,
    private val episodeList: MutableState<List<Episode>>
) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The cast is unchecked, so items that are not indexed values fail here with a
        // ClassCastException.
        val item = items[index] as IndexedValue<Any?>

        // This is the season's own position, not the lazy-list index, and it must be a valid index
        // into seasonItemFocusRequester.
        val indexItem = item.index
        val season = item.value as Children

        // main season button
        SecondaryButton(
            modifier = Modifier
                .focusRequester(seasonItemFocusRequester[indexItem]) // ← our FR
                .onDpadSelect(onSelect = {
                    try {
                        // Focus goes back to the last focused episode. An out-of-range index, or a
                        // requester not attached to a node, throws, and the catch below then skips
                        // the selection update.
                        episodeItemRequester[lastFocusIndexEpisode.value].requestFocus()

                        // Every season's flag is rewritten, so exactly one is true; with 3 seasons
                        // and indexItem 1 the map becomes {0=false, 1=true, 2=false}.
                        seasonList.indices.forEach { i ->
                            selectedSeasonIndexMap[i] = i == indexItem
                        }
                        AppLog.d("selectedIndexMap", selectedSeasonIndexMap.toString())
                    } catch (e: Exception) {
                        // Failures are only logged, so a failed select leaves focus and selection
                        // unchanged.
                        AppLog.d("season_episode_screen", "handleDPadKeyEventsActionUp ::${e.message} ")
                    }
                }),

            onFocus = {

            },
            onClick = {
                detailScreenViewModel.selectSeason(indexItem)
                episodeList.value = season.episodes
                AppLog.d("Focused", episodeList.value.size.toString())
            },
            text = "Season ${indexItem + 1}",
            null,
            null,
            false,
            selected = selectedSeasonIndexMap[indexItem] ?: false,
        )

        // Small height Spacer
        if (indexItem <= seasonList.size) {
            // Adds a gap of 12 scaled height units below the button.
            Spacer(modifier = Modifier.height(scaledHeightDp(12)))
        }

    }
}
