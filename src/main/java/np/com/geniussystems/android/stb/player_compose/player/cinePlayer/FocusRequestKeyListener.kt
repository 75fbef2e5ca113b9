package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * Passes every key event to requestFocusOnKey with the given requester
 * without consuming it.
 */
internal class FocusRequestKeyListener(
    private val requester: FocusRequester,
) : (ComposeKeyEvent) -> Boolean {

    override fun invoke(p1: ComposeKeyEvent): Boolean {
        return handleKeyEvent(p1.nativeKeyEvent)
    }

    /**
     * Always returns false, so the event keeps propagating after focus is requested.
     */
    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        requestFocusOnKey(keyEvent, requester)
        return false
    }
}
