/*
 * Reacts to a settings row gaining focus. It passes lastFocusedIndex and the row's index to
 * setPlaybackSpeedFocusIndex, then calls videoPlayerState.seekTo(4).
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.runtime.MutableIntState
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState

internal class FocusChangeHandler(
    private val index: Int,
    private val videoPlayerState: VideoPlayerState,
    private val lastFocusedIndex: MutableIntState,
) : Function1<Boolean, Unit> {
    override fun invoke(hasFocus: Boolean) {
        // Losing focus (false) does nothing. Only a gain of focus touches the shared index and the
        // player state.
        if (hasFocus) {
            setPlaybackSpeedFocusIndex(lastFocusedIndex, index)
            videoPlayerState.seekTo(4)
        }
    }
}
