package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel

/**
 * Focuses the media settings popup and refreshes the view model when the popup is shown.
 */
internal suspend fun popUpFocusEffect(
    popUpFocusRequester: FocusRequester,
    videoPlayerViewModel: VideoPlayerViewModel,
    showMediaSettings: MutableState<Boolean>,
) {
    val isPopupVisible = isMediaSettingsShown(showMediaSettings)
    // When the popup is hidden, nothing runs. Focus stays where it is and the playback speed
    // sections are not refreshed.
    if (isPopupVisible) {
        popUpFocusRequester.requestFocus()
        videoPlayerViewModel.refreshPlaybackSpeedSections()
    }
}
