/*
 * Requests focus on the given requester each time the collected pipFlow value changes to true,
 * provided controls are locked and playerFlow holds a non-null value.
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
fun ObserveMediaSettingFocused(
    videoPlayerViewModel: VideoPlayerViewModel,
    focusRequester: FocusRequester,
    videoPlayerState: VideoPlayerState
) {
    val shouldFocusMediaSetting by videoPlayerViewModel.pipFlow.collectAsState()
    // The effect is keyed on the value, so it reruns only when the value changes. Lock state and
    // playerFlow are read once at that moment, so later changes to them do not retrigger it.
    LaunchedEffect(shouldFocusMediaSetting) {
        if (videoPlayerState.isControlsLocked() && shouldFocusMediaSetting && videoPlayerViewModel.playerFlow.value != null) {
            focusRequester.requestFocus()
        }
    }
}
