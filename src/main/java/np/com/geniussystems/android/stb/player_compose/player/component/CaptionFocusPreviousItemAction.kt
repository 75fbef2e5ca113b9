/*
 * Moves focus to the preceding caption item when invoked; item 0 does nothing.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import androidx.compose.ui.focus.FocusRequester

internal class CaptionFocusPreviousItemAction(
    private val index: Int,
    private val itemFocusRequesters: List<FocusRequester>,
) : () -> Unit {
    override fun invoke() {
        if (index > 0) {
            itemFocusRequesters[index - 1].requestFocus()
        }
    }
}
