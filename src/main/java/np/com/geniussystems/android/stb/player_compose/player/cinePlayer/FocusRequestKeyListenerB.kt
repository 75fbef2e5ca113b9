/*
 * Forwards each event's native Android KeyEvent to requestFocusOnKey with the stored requester,
 * then returns false so Compose keeps propagating the event to other handlers.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

internal class FocusRequestKeyListenerB(
    private val requester: FocusRequester,
) : (ComposeKeyEvent) -> Boolean {

    override fun invoke(p1: ComposeKeyEvent): Boolean {
        return handleKeyEvent(p1.nativeKeyEvent)
    }

    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        requestFocusOnKey(keyEvent, requester)
        return false
    }
}
