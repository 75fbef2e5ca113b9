/*
 * Hands the right d-pad key code to the panel callback, which the audio renderer runs on d-pad
 * right.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

import android.view.KeyEvent

internal class AudioFocusNextPanelAction(
    private val onFocusNextPanel: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onFocusNextPanel(KeyEvent.KEYCODE_DPAD_RIGHT)
    }
}
