/*
 * Compose key handler around a focus requester whose result depends on key code and action, not
 * just the key code alone.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * Consumes left-key presses (key codes 21 and 282); other events are passed
 * to requestFocusOnKey without being consumed.
 */
internal class LeftKeyFocusListener(
    private val requester: FocusRequester,
) : (ComposeKeyEvent) -> Boolean {

    override fun invoke(p1: ComposeKeyEvent): Boolean {
        return handleKeyEvent(p1.nativeKeyEvent)
    }

    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        // Only ACTION_DOWN is consumed; the matching release still reaches requestFocusOnKey and
        // returns false, so that function sees the key-up for these codes.
        if (keyEvent.action == KeyEvent.ACTION_DOWN &&
            (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.keyCode == 282)
        ) {
            return true
        }
        requestFocusOnKey(keyEvent, requester)
        return false
    }
}
