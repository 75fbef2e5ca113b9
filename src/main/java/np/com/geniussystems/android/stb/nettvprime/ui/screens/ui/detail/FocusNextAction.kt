/*
 * Moves focus to the button after the selected one; at the last index or with an empty list
 * nothing happens. Example: with three buttons and index 1, requester 2 gets focus.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen.DetailScreenButton

internal class FocusNextAction(
    private val selectedIndex: State<Int>,
    private val buttons: List<DetailScreenButton>,
    private val focusRequesters: List<FocusRequester>,
) : () -> Unit {
    override fun invoke(): Unit {
        focusNext()
        return Unit
    }

    private fun focusNext() {
        if (selectedIndex.value < buttons.size - 1) {
            focusRequesters[selectedIndex.value + 1].requestFocus()
        }
    }
}
