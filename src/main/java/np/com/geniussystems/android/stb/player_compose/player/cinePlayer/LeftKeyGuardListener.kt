/*
 * Compose key handler that blocks a DPAD_LEFT or code 282 press only when the view model reports
 * no episodes; every other event goes to requestFocusOnKey and propagates.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel

internal class LeftKeyGuardListener(
    private val viewModel: VideoPlayerViewModel,
    private val requester: FocusRequester,
) : (ComposeKeyEvent) -> Boolean {

    override fun invoke(keyEvent: ComposeKeyEvent): Boolean {
        return handleKeyEvent(keyEvent.nativeKeyEvent)
    }

    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        "onKeyEvent ${ComposeKeyEvent(keyEvent)}"
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.keyCode == 282) {
                // With episodes present this returns false without calling requestFocusOnKey, so
                // the press propagates and another handler can act on it.
                return !viewModel.hasEpisodes()
            }
        }
        requestFocusOnKey(keyEvent, requester)
        return false
    }
}
