/*
 * Draws one row of the audio settings lazy list and binds its key, click and focus handlers. Each
 * row unwraps an IndexedValue holding an AudioSettingItem and uses the wrapped index to pick its
 * FocusRequester. It builds small action objects that move focus up and down, hand off to the next
 * panel, report clicks and share the focused index. Each action is kept with remember, so it is
 * rebuilt only when its keys change.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import dpad.handleDPadKeyEvents
import np.com.geniussystems.android.stb.player_compose.player.model.AudioSettingItem
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

class AudioItemRenderer(
    private val items: List<Any?>,
    private val itemFocusRequesters: List<FocusRequester>,
    private val onFocusNextPanel: (Int) -> Unit,
    private val onItemClicked: (String, Any?) -> Unit,
    private val videoPlayerState: VideoPlayerState,
    private val lastFocusedIndex: MutableIntState,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Entries must be IndexedValue values wrapping an AudioSettingItem; anything else makes a
        // cast throw ClassCastException.
        val settingItem = items[index] as IndexedValue<Any?>
        val itemIndex = settingItem.index
        val item = settingItem.value as AudioSettingItem
        val text = item.text
        val isSelected = item.isSelected
        // Picked by the wrapped index rather than the lazy position, so IndexedValue(2, x) shown
        // at position 0 uses requester 2.
        val itemFocusRequester = itemFocusRequesters[itemIndex]
        // D-pad right moves to the next panel, up and down move between the list items
        val keyEventModifier = Modifier.handleDPadKeyEvents(
            onRight = remember(onFocusNextPanel) {
                AudioFocusNextPanelAction(onFocusNextPanel)
            },
            onUp = remember(itemIndex, itemFocusRequesters) {
                AudioFocusPreviousItemAction(itemIndex, itemFocusRequesters)
            },
            onDown = remember(itemIndex, itemFocusRequesters) {
                AudioFocusNextItemAction(itemIndex, itemFocusRequesters)
            },
        )
        SettingsPanelListItem(
            text = text,
            isSelected = isSelected,
            onClick = remember(onItemClicked, item, itemIndex) {
                AudioItemClickAction(onItemClicked, item, itemIndex, lastFocusedIndex)
            },
            focusRequester = itemFocusRequester,
            videoPlayerState = videoPlayerState,
            onFocusChange = remember(itemIndex, videoPlayerState) {
                AudioItemFocusChangeAction(itemIndex, videoPlayerState, lastFocusedIndex)
            },
            modifier = keyEventModifier,
        )
    }
}
