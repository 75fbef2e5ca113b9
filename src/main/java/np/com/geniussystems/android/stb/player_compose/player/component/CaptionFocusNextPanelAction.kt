/*
 * Hands the left d-pad key code to the next-panel callback when invoked.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import android.view.KeyEvent

internal class CaptionFocusNextPanelAction(
    private val onFocusNextPanel: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onFocusNextPanel(KeyEvent.KEYCODE_DPAD_LEFT)
    }
}
