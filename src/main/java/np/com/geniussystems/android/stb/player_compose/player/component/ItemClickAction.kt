/*
 * Handles a click on a playback speed row by reporting the item's text and value, then passing the
 * row's index with lastFocusedIndex to setPlaybackSpeedFocusIndex.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.runtime.MutableIntState
import np.com.geniussystems.android.stb.player_compose.player.model.PlaybackSpeedSettingItem

internal class ItemClickAction(
    private val onItemClicked: (String, Any) -> Unit,
    private val item: PlaybackSpeedSettingItem,
    private val index: Int,
    private val lastFocusedIndex: MutableIntState,
) : Function0<Unit> {
    override fun invoke() {
        // The callback runs before the index update. If it throws, setPlaybackSpeedFocusIndex is
        // not reached.
        onItemClicked(item.text, item.value)
        setPlaybackSpeedFocusIndex(lastFocusedIndex, index)
    }
}
