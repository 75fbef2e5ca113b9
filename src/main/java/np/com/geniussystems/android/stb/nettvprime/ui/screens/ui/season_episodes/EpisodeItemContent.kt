/*
 * Draws one row of a lazy episode list: it finds the episode entry for the row's position, shows
 * an episodeCard and then a fixed-height spacer, and gives the card an EpisodeKeyHandler to handle
 * its key presses. `invoke` has the signature of a lazy list item content function, so the
 * composer and a change bitmask come in with each call. The key handler is kept in the composer's
 * remembered slot and is rebuilt only when one of its tracked inputs changes. When the bitmask
 * shows the row's inputs are unchanged and the composer is skipping, the whole row is skipped.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import app.syvobex.SyvoBexItem

import np.com.geniussystems.android.stb.nettvprime.ui.screens.components.season_episodes.episodeCard
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.DetailScreenViewModel
import dimens.scaledHeightDp
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode
import np.com.geniussystems.android.stb.nettvprime.data.model.screen.Screen

/**
 * The same lists, view models and callbacks serve every row, and each entry's stored index must be
 * a valid position in episodeRequesters.
 */
class EpisodeItemContent(
    private val items: List<IndexedValue<Episode>>,
    private val episodeRequesters: List<FocusRequester>,
    private val viewModel: DetailScreenViewModel,
    private val listState: LazyListState,
    private val seasonRequesters: List<FocusRequester>,
    private val syvoBexViewModel: SyvoBexViewModel,
    private val categoryDetail: m1_2<CategoryDetailModel>,
    private val syvoBexItem: SyvoBexItem?,
    private val categoryName: String,
    private val route: (Screen) -> Unit,
    private val selectedSeasonIndexMap: SnapshotStateMap<Int, Boolean>,
    private val episodeList: i0_2<List<Episode>>
) :
    (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * @param item the scope of the item, allowing access to item-related information and operations
     * @param episode the index of the item
     * @param composer the [Composer] for composing the content
     * @param changed a bitmask representing changes in the composition
     */
    override fun invoke(
        item: LazyItemScope,
        episode: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // If the caller left bits 0x6 clear, the composer compares item itself and records 4 when
        // it changed or 2 when it did not.
        if ((changed and 0x6) == 0) changed =
            changed or if (composer.changed(item)) 4 else 2
        // Bits 0x30 do the same for episode, with 32 meaning changed and 16 meaning unchanged.
        if ((changed and 0x30) == 0) changed =
            changed or if (composer.changed(episode)) 32 else 16
        // The row is skipped only when flags 2 and 16 are set, bit 0x80 is set, bit 0x1 is clear
        // and the composer is skipping; for example, changed = 0x92 with a skipping composer
        // returns at once and keeps the earlier content.
        if ((changed and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                changed,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
            )
        }
        // episode is the position within items, while item1.index is the index stored with the
        // entry. Only the stored index is used for focus and for the handler, so the two can
        // differ.
        val item1 = items[episode]
        composer.startReplaceableGroup(-661227498)
        val index: Int = item1.index
        val value: Episode = item1.value
        // The requester is chosen by stored index, so episodeRequesters must have more entries
        // than the largest stored index.
        val focusRequester2: FocusRequester = episodeRequesters[index]
        // This is read again on every composition and passed to the card along with the episode.
        val selectedEpisodeId: String =
            viewModel.getSelectedTitleState().value
        composer.startReplaceableGroup(394321559)
        // A change in any one of these inputs is enough to build a new handler.
        var invalid: Boolean =
            composer.changed(index) or composer.changed(listState) or composer.changedInstance(
                episodeRequesters
            ) or composer.changedInstance(viewModel) or composer.changedInstance(seasonRequesters) or composer.changedInstance(
                syvoBexViewModel
            ) or composer.changed(categoryDetail) or composer.changedInstance(syvoBexItem) or
                    composer.changed(categoryName) or composer.changedInstance(value) or composer.changed(route)
        var rememberedValue = composer.rememberedValue()
        // On the first composition the slot is Composer.Empty, so a handler is always created.
        // After that, the stored handler is reused until an input changes.
        if (invalid || rememberedValue === Composer.Empty) {
            rememberedValue = EpisodeKeyHandler(
                index,
                listState,
                episodeRequesters,
                viewModel,
                selectedSeasonIndexMap,
                syvoBexViewModel,
                syvoBexItem,
                categoryName,
                value,
                route,
                episodeList,
                seasonRequesters,
                categoryDetail
            )
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceableGroup()

        // The cast holds because this slot only ever receives an EpisodeKeyHandler, which is an
        // (Int) -> Unit.
        episodeCard(
            episode = value,
            selectedEpisodeId = selectedEpisodeId,
            focusRequester = focusRequester2,
            onKey = rememberedValue as (Int) -> Unit,
            composer,
            0
        )
        Spacer(Modifier.height(20.scaledHeightDp), composer, 0)
        // This closes the group that was opened before the item was read. The inner group was
        // already closed after the handler was remembered.
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
