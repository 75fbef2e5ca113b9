/*
 * Follows the same press-and-release pattern as BackKeyHandler but restores the player view
 * instead of entering picture-in-picture. Non-back keys, and back events whose action is neither
 * down nor up, return false so they keep propagating.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel

/**
 * Consumes back key presses; on release unlocks the controls and switches to full screen.
 */
internal class PlaylistBackKeyHandler(
    private val viewModel: VideoPlayerViewModel,
) : (ComposeKeyEvent) -> Boolean {

    override fun invoke(keyEvent: ComposeKeyEvent): Boolean {
        val nativeKeyEvent = keyEvent.nativeKeyEvent
        if (nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            if (nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                return true
            }
            if (nativeKeyEvent.action == KeyEvent.ACTION_UP) {
                // Controls are unlocked before full screen is requested, so both state changes
                // happen within the same release event.
                viewModel.setControlsLocked(false)
                viewModel.setFullScreen(true)
                return true
            }
        }
        return false
    }
}
