/*
 * Renders one row of the playback speed settings list as lazy-list item content, reading an
 * IndexedValue<PlaybackSpeedSettingItem> at the given position. It caches three D-pad handlers
 * (NextFocusAction, PreviousFocusAction and SpeedPanelNextFocusAction) plus ItemClickAction and
 * FocusChangeHandler, each in its own replaceable group. It passes them with the row's label,
 * selection and FocusRequester to SettingsPanelListItem. lastFocusedIndex is shared by the click
 * and focus handlers, and itemFocusRequesters by the row-to-row handlers.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import dpad.dpadFocusNavigation
import np.com.geniussystems.android.stb.player_compose.player.model.PlaybackSpeedSettingItem
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

/**
 * items must hold IndexedValue<PlaybackSpeedSettingItem> entries, and itemFocusRequesters must
 * cover every original option index, or invoke throws on the cast or the lookup.
 */
class PlaybackSpeedSettingPanelListItemContent(
    private val items: List<*>,
    private val itemFocusRequesters: List<FocusRequester>,
    private val onFocusNextPanel: (Int) -> Unit,
    private val onItemClicked: (String, Any) -> Unit,
    private val videoPlayerState: VideoPlayerState,
    private val lastFocusedIndex: MutableIntState,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var localChanged = changed
        // If the caller gave no flag for scope, this records 4 when composer.changed reports a new
        // scope and 2 otherwise.
        if ((changed and 6) == 0) {
            localChanged = localChanged or if (composer.changed(scope)) 4 else 2
        }
        // This does the same for index with 32 and 16. For example, changed = 0 with nothing new
        // gives localChanged = 2 | 16 = 18.
        if ((changed and 48) == 0) {
            localChanged = localChanged or if (composer.changed(index)) 32 else 16
        }
        // The body is skipped only if localChanged masked with 147 is exactly 146 and
        // composer.skipping is true. Bit 128 and a clear bit 1 can come only from the caller's
        // changed value.
        if ((localChanged and 147) != 146 || !composer.skipping) {
            // This tracing is paired with traceEventEnd at the end of the composing branch.
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    localChanged,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // The lazy position picks the entry, and the IndexedValue's own index is the option's
            // original position. That position chooses the FocusRequester and is the key for the
            // row and item handlers.
            val item = items[index] as IndexedValue<PlaybackSpeedSettingItem>
            // This group is closed after SettingsPanelListItem. Starts and ends must stay balanced
            // so remembered values are read back from the same slots on each pass.
            composer.startReplaceableGroup(2124486644)
            val optionIndex = item.index
            val option = item.value
            val label = option.text
            val selected = option.isSelected
            val focusRequester = itemFocusRequesters[optionIndex]
            composer.startReplaceableGroup(-69984589)
            // The first pass sees Composer.Empty and stores a new SpeedPanelNextFocusAction. Later
            // passes reuse it until onFocusNextPanel is a different instance.
            var focusNextPanelAction = composer.rememberedValue()
            if (composer.changed(onFocusNextPanel) || focusNextPanelAction == Composer.Empty) {
                focusNextPanelAction = SpeedPanelNextFocusAction(onFocusNextPanel)
                composer.updateRememberedValue(focusNextPanelAction)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-69993565)
            var focusPreviousItemAction = composer.rememberedValue()
            // Both changed calls use the non-short-circuit or so each slot is read and updated on
            // every pass, keeping the following slots aligned.
            if (composer.changed(optionIndex) or composer.changedInstance(itemFocusRequesters) ||
                focusPreviousItemAction == Composer.Empty
            ) {
                // PreviousFocusAction does nothing on row 0, so focus does not move above the
                // first option.
                focusPreviousItemAction = PreviousFocusAction(optionIndex, itemFocusRequesters)
                composer.updateRememberedValue(focusPreviousItemAction)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-69989474)
            var focusNextItemAction = composer.rememberedValue()
            if (composer.changed(optionIndex) or composer.changedInstance(itemFocusRequesters) ||
                focusNextItemAction == Composer.Empty
            ) {
                // NextFocusAction does nothing on the last row, so focus does not move past the
                // final option.
                focusNextItemAction = NextFocusAction(optionIndex, itemFocusRequesters)
                composer.updateRememberedValue(focusNextItemAction)
            }
            composer.endReplaceableGroup()
            // The second handler is left at its default value
            val cycledFocusModifier =
                Modifier.dpadFocusNavigation(
                    focusNextPanelAction as Function0<Unit>,
                    onUp = focusPreviousItemAction as Function0<Unit>,
                    onDown = focusNextItemAction as Function0<Unit>
                )
            composer.startReplaceableGroup(-70001086)
            var clickAction = composer.rememberedValue()
            // The click handler captures onItemClicked, option and optionIndex. It is rebuilt when
            // any of them changes, so a click reports this row's current text and value.
            if (composer.changed(onItemClicked) or composer.changedInstance(option) or
                composer.changed(optionIndex) || clickAction == Composer.Empty
            ) {
                clickAction = ItemClickAction(onItemClicked, option, optionIndex, lastFocusedIndex)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceableGroup()
            val state = videoPlayerState
            composer.startReplaceableGroup(-70009732)
            var focusChangeAction = composer.rememberedValue()
            // The focus handler is rebuilt for a new original index or another VideoPlayerState
            // instance.
            if (composer.changed(optionIndex) or composer.changedInstance(videoPlayerState) ||
                focusChangeAction == Composer.Empty
            ) {
                focusChangeAction = FocusChangeHandler(optionIndex, videoPlayerState, lastFocusedIndex)
                composer.updateRememberedValue(focusChangeAction)
            }
            composer.endReplaceableGroup()
            SettingsPanelListItem(
                text = label,
                isSelected = selected,
                onClicked = clickAction as Function0<Unit>,
                focusRequester = focusRequester,
                videoPlayerState = state,
                onFocusChange = focusChangeAction as Function1<Boolean, Unit>,
                modifier = cycledFocusModifier,
                composer = composer,
                changed = 0
            )
            // This closes the group opened at the start of the item.
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the previously composed row is kept and the composer moves past its
            // group.
            composer.skipToGroupEnd()
        }
    }
}
