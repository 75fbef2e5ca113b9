/*
 * Moves focus to the button before the selected one, or to the fallback requester when the
 * selected index is 0 or below. Example: index 2 focuses requester 1.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester

internal class FocusPreviousAction(
    private val selectedIndex: State<Int>,
    private val focusRequesters: List<FocusRequester>,
    private val fallback: FocusRequester,
) : () -> Unit {
    override fun invoke(): Unit {
        focusPrevious()
        return Unit
    }

    private fun focusPrevious() {
        if (selectedIndex.value > 0) {
            focusRequesters[selectedIndex.value - 1].requestFocus()
        } else {
            fallback.requestFocus()
        }
    }
}
