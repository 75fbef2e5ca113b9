/*
 * Renders one row of the caption settings list as lazy-list item content: invoke gets the item
 * scope, a position and the composer, and reads an IndexedValue<MediaSettingItem> from items at
 * that position. From that entry it builds cached callbacks for D-pad moves between panels and
 * between rows, for clicks and for focus changes. Each callback sits in its own replaceable group
 * and is rebuilt only when its inputs change. The label, selection flag, row FocusRequester and
 * callbacks then go to SettingsPanelListItem. The click and focus callbacks share
 * lastFocusedIndex, and the row-to-row callbacks share itemFocusRequesters.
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
import np.com.geniussystems.android.stb.player_compose.player.model.MediaSettingItem
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

/**
 * The constructor values are read on every invoke. items must hold IndexedValue<MediaSettingItem>
 * entries. itemFocusRequesters needs an entry for every original option index, or the cast or the
 * lookup in invoke throws.
 */
class CaptionSettingPanelListItemContent(
    private val items: List<*>,
    private val itemFocusRequesters: List<FocusRequester>,
    private val onFocusNextPanel: (Int) -> Unit,
    private val onItemClicked: (String, Any) -> Unit,
    private val videoPlayerState: VideoPlayerState,
    private val lastFocusedIndex: MutableIntState,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var localChanged = changed
        // Bits 2 and 4 mark the scope argument as unchanged (2) or changed (4). They are filled in
        // from composer.changed only when the caller set neither bit.
        if ((changed and 6) == 0) {
            localChanged = localChanged or if (composer.changed(scope)) 4 else 2
        }
        // This is the same check for index, using 16 for unchanged and 32 for changed. For
        // example, an unchanged scope and index with changed = 0 gives localChanged = 18.
        if ((changed and 48) == 0) {
            localChanged = localChanged or if (composer.changed(index)) 32 else 16
        }
        // The row is skipped only when the masked flags equal exactly 146 and the composer allows
        // skipping. The two checks above produce at most 2 | 16 = 18, so bit 128 and a clear bit 1
        // must come from the caller's changed value.
        if ((localChanged and 147) != 146 || !composer.skipping) {
            // The trace section is opened only while tracing is active and is closed by the
            // matching traceEventEnd below.
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    localChanged,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // The lazy position selects the entry, but item.index is the option's position in its
            // original list. That original position is what indexes itemFocusRequesters and keys
            // the callbacks.
            val item = items[index] as IndexedValue<MediaSettingItem>
            // This group stays open until the endReplaceableGroup after SettingsPanelListItem.
            // Starts and ends must stay balanced and in the same order on every pass so remembered
            // slots line up.
            composer.startReplaceableGroup(136036096)
            val optionIndex = item.index
            val option = item.value
            val label = option.text
            val selected = option.isSelected
            val focusRequester = itemFocusRequesters[optionIndex]
            composer.startReplaceableGroup(2082623117)
            // rememberedValue returns Composer.Empty on the first pass. A new handler is stored
            // only then or when onFocusNextPanel is a different instance, so later passes reuse
            // the cached object.
            var focusNextPanelAction = composer.rememberedValue()
            if (composer.changed(onFocusNextPanel) || focusNextPanelAction == Composer.Empty) {
                focusNextPanelAction = CaptionFocusNextPanelAction(onFocusNextPanel)
                composer.updateRememberedValue(focusNextPanelAction)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(2082626702)
            var focusPreviousPanelAction = composer.rememberedValue()
            // This handler is also keyed on onFocusNextPanel, so both panel handlers are rebuilt
            // together when that callback changes.
            if (composer.changed(onFocusNextPanel) || focusPreviousPanelAction == Composer.Empty) {
                focusPreviousPanelAction = CaptionFocusPreviousPanelAction(onFocusNextPanel)
                composer.updateRememberedValue(focusPreviousPanelAction)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(2082614141)
            var focusPreviousItemAction = composer.rememberedValue()
            // The non-short-circuit or runs both changed checks on every pass. Each check reads
            // and updates its own slot, and skipping one would shift the slots that follow.
            if (composer.changed(optionIndex) or composer.changedInstance(itemFocusRequesters) ||
                focusPreviousItemAction == Composer.Empty
            ) {
                focusPreviousItemAction = CaptionFocusPreviousItemAction(optionIndex, itemFocusRequesters)
                composer.updateRememberedValue(focusPreviousItemAction)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(2082618232)
            var focusNextItemAction = composer.rememberedValue()
            if (composer.changed(optionIndex) or composer.changedInstance(itemFocusRequesters) ||
                focusNextItemAction == Composer.Empty
            ) {
                focusNextItemAction = CaptionFocusNextItemAction(optionIndex, itemFocusRequesters)
                composer.updateRememberedValue(focusNextItemAction)
            }
            composer.endReplaceableGroup()
            // rememberedValue yields Any?, hence the casts. The four handlers are passed by
            // position in the order next panel, previous panel, previous item, next item.
            val cycledFocusModifier =
                Modifier.dpadFocusNavigation(
                    focusNextPanelAction as Function0<Unit>,
                    focusPreviousPanelAction as Function0<Unit>,
                    focusPreviousItemAction as Function0<Unit>,
                    focusNextItemAction as Function0<Unit>
                )
            composer.startReplaceableGroup(2082631237)
            var clickAction = composer.rememberedValue()
            // The click handler is rebuilt when the click callback, the option instance or its
            // original index changes. Its copy of option and optionIndex then matches this row.
            if (composer.changed(onItemClicked) or composer.changedInstance(option) or
                composer.changed(optionIndex) || clickAction == Composer.Empty
            ) {
                clickAction = CaptionItemClickAction(onItemClicked, option, optionIndex, lastFocusedIndex)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceableGroup()
            val state = videoPlayerState
            composer.startReplaceableGroup(2082603830)
            var focusChangeAction = composer.rememberedValue()
            // The focus handler is rebuilt for a new original index or a different
            // VideoPlayerState instance. The same lastFocusedIndex holder is passed each time.
            if (composer.changed(optionIndex) or composer.changedInstance(videoPlayerState) ||
                focusChangeAction == Composer.Empty
            ) {
                focusChangeAction =
                    CaptionItemFocusChangeAction(optionIndex, videoPlayerState, lastFocusedIndex)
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
            // This closes the group opened before the item was unpacked.
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipping, the composer keeps this row's previous output and moves past its
            // group unchanged.
            composer.skipToGroupEnd()
        }
    }
}
