/*
 * On gaining focus, passes the caption item's index to setCaptionFocusIndex and calls seekTo(4) on
 * the player state.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.runtime.MutableIntState
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

internal class CaptionItemFocusChangeAction(
    private val index: Int,
    private val videoPlayerState: VideoPlayerState,
    private val lastFocusedIndex: MutableIntState,
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        // The same function also receives false on focus loss, which is ignored.
        if (focused) {
            setCaptionFocusIndex(lastFocusedIndex, index)
            videoPlayerState.seekTo(4)
        }
    }
}
