/*
 * Hands the right d-pad key code to the previous-panel callback when invoked.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import android.view.KeyEvent

internal class CaptionFocusPreviousPanelAction(
    private val onFocusPreviousPanel: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onFocusPreviousPanel(KeyEvent.KEYCODE_DPAD_RIGHT)
    }
}
