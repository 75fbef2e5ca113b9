/*
 * On gaining focus, passes the item's index to setAudioFocusIndex and calls seekTo(4) on the
 * player state.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.runtime.MutableIntState
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

internal class AudioItemFocusChangeAction(
    private val index: Int,
    private val videoPlayerState: VideoPlayerState,
    private val lastFocusedIndex: MutableIntState,
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        // The same function also receives false on focus loss, which is ignored.
        if (focused) {
            setAudioFocusIndex(lastFocusedIndex, index)
            videoPlayerState.seekTo(4)
        }
    }
}
