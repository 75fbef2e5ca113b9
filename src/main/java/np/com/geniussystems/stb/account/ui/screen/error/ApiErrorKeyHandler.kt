package np.com.geniussystems.stb.account.ui.screen.error

import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import np.com.geniussystems.stb.account.model.ErrorAction

// Returns true to consume the event: back presses on key down when the error is not
// dismissible, and up/down moves that would leave the first or last action of the list.
internal class ApiErrorKeyHandler(
    private val index: Int,
    private val actions: Array<out ErrorAction>,
    private val isErrorDismissible: Boolean
) : (ComposeKeyEvent) -> Boolean {

    override fun invoke(keyEvent: ComposeKeyEvent): Boolean {
        return handleKeyEvent(keyEvent = keyEvent.nativeKeyEvent)
    }

    private fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        return when (keyEvent.action) {
            KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP -> {
                when (keyEvent.keyCode) {
                    // Back is consumed only on key down of a non-dismissible error, so its key up
                    // passes on, and a dismissible error lets Back through.
                    KeyEvent.KEYCODE_BACK -> !isErrorDismissible && keyEvent.action == KeyEvent.ACTION_DOWN
                    // Moving up is blocked only on the first button.
                    KeyEvent.KEYCODE_DPAD_UP -> index <= 0
                    KeyEvent.KEYCODE_DPAD_DOWN -> index >= actions.size - 1
                    else -> true
                }
            }

            else -> true
        }
    }
}
