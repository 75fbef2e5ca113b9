/*
 * Handles keys for the error-action button at a fixed index. A return of true consumes the key,
 * and false lets it pass. D-pad moves that would leave the list are consumed, and Back calls
 * onBackPressed.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import np.com.geniussystems.stb.account.model.ErrorAction

internal class ErrorKeyHandler(
    private val index: Int,
    private val actions: Array<ErrorAction>,
    private val onBackPressed: () -> Unit,
) : (ComposeKeyEvent) -> Boolean {
    override fun invoke(key: ComposeKeyEvent): Boolean = handleKeyEvent(key.nativeKeyEvent)
    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        // Actions other than press and release are never consumed.
        if (keyEvent.action != KeyEvent.ACTION_UP && keyEvent.action != KeyEvent.ACTION_DOWN) return false

        return when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Only the first action consumes Up, so focus cannot move above it.
                index <= 0
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // With 3 actions, indices 0 and 1 let Down through, and index 2 consumes it.
                index >= actions.size - 1
            }

            KeyEvent.KEYCODE_BACK -> {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) onBackPressed.invoke()
                // onBackPressed runs on the press only; only the press reports true.
                keyEvent.action != KeyEvent.ACTION_UP
            }

            else -> false
        }
    }
}
