/*
 * Acts as a Compose key handler, where the returned boolean tells Compose whether the event was
 * consumed. Only the back key's release changes view model state; every other key returns false
 * and keeps propagating.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel

/**
 * Consumes back key presses; on release hides the overlay and enables picture-in-picture mode.
 */
internal class BackKeyHandler(
    private val viewModel: VideoPlayerViewModel,
) : (ComposeKeyEvent) -> Boolean {

    override fun invoke(keyEvent: ComposeKeyEvent): Boolean {
        val nativeKeyEvent = keyEvent.nativeKeyEvent
        if (nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true on press keeps the down half of the back gesture from reaching other
            // handlers, so only the release acts.
            if (nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                return true
            }
            if (nativeKeyEvent.action == KeyEvent.ACTION_UP) {
                viewModel.setOverlayVisible(false)
                viewModel.setPipMode(true)
                return true
            }
        }
        return false
    }
}
