package np.com.geniussystems.android.stb.player_compose.player.component.observable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester

import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel

/**
 * Moves focus to the seek bar when bufferingFlow (the seek bar's focus request, set through
 * setBuffering) turns true, as the other observers do for their controls.
 */
@Composable
fun ObserveSeekbarFocused(
    videoPlayerViewModel: VideoPlayerViewModel,
    focusRequester: FocusRequester,
    videoPlayerState: VideoPlayerState
) {
    val shouldFocusSeekbar by videoPlayerViewModel.bufferingFlow.collectAsState()
    LaunchedEffect(shouldFocusSeekbar) {
        if (videoPlayerState.isControlsLocked() && shouldFocusSeekbar && videoPlayerViewModel.playerFlow.value != null) {
            focusRequester.requestFocus()
        }
    }
}
