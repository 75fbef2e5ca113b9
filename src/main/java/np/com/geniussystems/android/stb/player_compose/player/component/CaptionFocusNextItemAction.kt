/*
 * Moves focus to the following caption item when invoked; a last item does nothing, so focus does
 * not wrap.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.ui.focus.FocusRequester

internal class CaptionFocusNextItemAction(
    private val index: Int,
    private val itemFocusRequesters: List<FocusRequester>,
) : () -> Unit {
    override fun invoke() {
        if (index < itemFocusRequesters.size - 1) {
            itemFocusRequesters[index + 1].requestFocus()
        }
    }
}
