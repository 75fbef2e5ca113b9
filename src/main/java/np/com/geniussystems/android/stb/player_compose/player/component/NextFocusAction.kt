/*
 * Moves focus to the requester after index in itemFocusRequesters, or does nothing on the last
 * row.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.ui.focus.FocusRequester

internal class NextFocusAction(
    private val index: Int,
    private val itemFocusRequesters: List<FocusRequester>,
) : Function0<Unit> {
    override fun invoke() {
        // With 5 requesters, index 3 focuses requester 4 and index 4 does nothing. An empty list
        // gives size - 1 = -1, so it also does nothing.
        if (index < itemFocusRequesters.size - 1) {
            itemFocusRequesters[index + 1].requestFocus()
        }
    }
}
