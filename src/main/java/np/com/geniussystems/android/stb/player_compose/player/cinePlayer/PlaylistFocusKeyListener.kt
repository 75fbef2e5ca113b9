/*
 * Unwraps each Compose key event to its native Android KeyEvent before handing it on.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * Passes key events to requestFocusOnKey while allowing them to continue propagating.
 */
internal class PlaylistFocusKeyListener(
    private val requester: FocusRequester,
) : (ComposeKeyEvent) -> Boolean {

    override fun invoke(p1: ComposeKeyEvent): Boolean {
        return handleKeyEvent(p1.nativeKeyEvent)
    }

    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        requestFocusOnKey(keyEvent, requester)
        // Returning false for every event means this listener never blocks others in the chain;
        // its only effect is whatever requestFocusOnKey does.
        return false
    }
}
