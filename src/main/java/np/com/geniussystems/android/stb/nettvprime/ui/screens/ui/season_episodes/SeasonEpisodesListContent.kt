/*
 * Renders a season's episodes as a snapping LazyColumn driven by the caller's LazyListState. The
 * content lambda is built inside remember, so it is reused until one of its keys changes. Each
 * time that lambda runs, it reads the episode list from episodesState. It then declares one row
 * per episode, whose body is EpisodeItemsContent. Every row gets the focus requesters, view
 * models, category detail, item, title, screen callback and selection map passed to this class.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusRequester
import app.syvobex.b_2
import kotlin.collections.n_2
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode

/**
 * Constructor values are only read, never reassigned. They flow into the remembered content lambda
 * and from there into every EpisodeItemsContent.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class SeasonEpisodesListContent(
    private val state: LazyListState,
    private val focusRequesters: List<FocusRequester>,
    private val detailViewModel: DetailScreenViewModel,
    private val otherFocusRequesters: List<FocusRequester>,
    private val viewModel: SyvoBexViewModel,
    private val categoryDetail: m1_2<CategoryDetailModel?>,
    private val item: b_2,
    private val title: String,
    private val onScreenSelected: (screen: Screen) -> Unit,
    private val episodesState: i0_2<List<Episode>>,
    private val episodeSelection: SnapshotStateMap<Int, Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the low two flag bits are 2 and the composer is skipping, so the LazyColumn
        // keeps its previous content.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1599538607,
                changed,
                -1,
                "np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes.SeasonEpisodesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeasonEpisodesScreen.kt:325)"
            )
        }
        // Built from the same state as the LazyColumn, so a fling comes to rest aligned to an item
        // rather than partway through one.
        val snapFlingBehavior = rememberSnapFlingBehavior(lazyListState = state)
        LazyColumn(
            state = state,
            flingBehavior = snapFlingBehavior,
            content = run {
                // Local copies let the remembered lambda capture plain values instead of this
                // instance.
                val focusRequesters = focusRequesters
                val detailViewModel = detailViewModel
                val state = state
                val otherFocusRequesters = otherFocusRequesters
                val viewModel = viewModel
                val categoryDetail = categoryDetail
                val item = item
                val title = title
                val onScreenSelected = onScreenSelected
                val episodesState = episodesState
                val episodeSelection = episodeSelection
                // The content lambda is rebuilt only when one of these nine keys changes.
                // episodesState is not a key because it is read inside the lambda whenever the
                // LazyColumn runs it, so new episodes appear without a rebuild.
                remember(focusRequesters, detailViewModel, state, otherFocusRequesters, viewModel, categoryDetail, item, title, onScreenSelected) {
                    { lazyListScope: LazyListScope ->
                        val list = n_2.N0(n_2.R0(readEpisodes(episodesState)))
                        // list holds the episodes read just above. Its size sets the item count,
                        // so an empty list yields no rows.
                        val itemContentType = EpisodeItemsContentType
                        val itemContent = EpisodeItemsContent(
                            episodes = list,
                            focusRequesters = focusRequesters,
                            detailViewModel = detailViewModel,
                            state = state,
                            otherFocusRequesters = otherFocusRequesters,
                            viewModel = viewModel,
                            categoryDetail = categoryDetail,
                            item = item,
                            title = title,
                            onScreenSelected = onScreenSelected,
                            episodesState = episodesState,
                            episodeSelection = episodeSelection
                        )
                        // key is null, so rows are identified by position: an episode that moves
                        // takes over the composition state of the row it lands on. The content
                        // type for each index comes from EpisodeItemsContentTypeByIndex. The row
                        // body is itemContent, wrapped as a tracked composable lambda under key
                        // -632812321.
                        lazyListScope.items(
                            count = list.size,
                            key = null,
                            contentType = EpisodeItemsContentTypeByIndex(itemContentType, list),
                            itemContent = composableLambdaInstance(-632812321, true, itemContent)
                        )
                        Unit
                    }
                }
            }
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
