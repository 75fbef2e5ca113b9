/*
 * Moves focus to the requester before index in itemFocusRequesters, or does nothing on the first
 * row.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.ui.focus.FocusRequester

internal class PreviousFocusAction(
    private val index: Int,
    private val itemFocusRequesters: List<FocusRequester>,
) : Function0<Unit> {
    override fun invoke() {
        // Index 2 focuses requester 1, and index 0 leaves focus where it is.
        if (index > 0) {
            itemFocusRequesters[index - 1].requestFocus()
        }
    }
}
