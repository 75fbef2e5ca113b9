/*
 * Moves focus to the following list item when invoked; the audio renderer runs it on d-pad down.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.ui.focus.FocusRequester

internal class AudioFocusNextItemAction(
    private val index: Int,
    private val itemFocusRequesters: List<FocusRequester>,
) : () -> Unit {
    override fun invoke() {
        // On the last item nothing happens, so focus does not wrap.
        if (index < itemFocusRequesters.size - 1) {
            itemFocusRequesters[index + 1].requestFocus()
        }
    }
}
