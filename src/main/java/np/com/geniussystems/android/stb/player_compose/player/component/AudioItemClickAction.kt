/*
 * Reports a chosen audio setting to the caller, then passes the same index on to
 * setAudioFocusIndex with the shared state.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.runtime.MutableIntState
import np.com.geniussystems.android.stb.player_compose.player.model.AudioSettingItem

internal class AudioItemClickAction(
    private val onItemClicked: (String, Any?) -> Unit,
    private val item: AudioSettingItem,
    private val index: Int,
    private val lastFocusedIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // The value may be null, matching the callback's Any? parameter.
        onItemClicked(item.text, item.value)
        // Runs after the callback, so the index is recorded even when the click changes the list.
        setAudioFocusIndex(lastFocusedIndex, index)
    }
}
