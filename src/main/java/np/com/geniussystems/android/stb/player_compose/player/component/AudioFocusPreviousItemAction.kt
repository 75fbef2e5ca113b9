/*
 * Moves focus to the preceding list item when invoked; the audio renderer runs it on d-pad up.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.ui.focus.FocusRequester

internal class AudioFocusPreviousItemAction(
    private val index: Int,
    private val itemFocusRequesters: List<FocusRequester>,
) : () -> Unit {
    override fun invoke() {
        // Item 0 does nothing.
        if (index > 0) {
            itemFocusRequesters[index - 1].requestFocus()
        }
    }
}
