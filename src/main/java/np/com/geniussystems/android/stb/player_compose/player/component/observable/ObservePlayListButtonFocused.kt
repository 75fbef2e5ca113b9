/*
 * Requests focus on the given requester each time the collected fullScreenFlow value changes to
 * true, provided controls are locked and playerFlow holds a non-null value.
 */
package np.com.geniussystems.android.stb.player_compose.player.component.observable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester

import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerState
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel

@Composable
fun ObservePlayListButtonFocused(
    videoPlayerViewModel: VideoPlayerViewModel,
    focusRequester: FocusRequester,
    videoPlayerState: VideoPlayerState
) {
    val shouldFocusPlaylistButton by videoPlayerViewModel.fullScreenFlow.collectAsState()
    // The effect is keyed on the flag, so it reruns only when the flag changes. Lock state and
    // playerFlow are checked once per change, so later changes to them alone never request focus.
    LaunchedEffect(shouldFocusPlaylistButton) {
        if (videoPlayerState.isControlsLocked() && shouldFocusPlaylistButton && videoPlayerViewModel.playerFlow.value != null) {
            focusRequester.requestFocus()
        }
    }
}
