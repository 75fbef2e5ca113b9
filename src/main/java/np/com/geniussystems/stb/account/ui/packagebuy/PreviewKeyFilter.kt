/*
 * Returns false only for presses of the D-pad or system-navigation up and down keys. It returns
 * true for every other key and for every release.
 */
package np.com.geniussystems.stb.account.ui.packagebuy

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

internal object PreviewKeyFilter : (ComposeKeyEvent) -> Boolean {
    override fun invoke(key: ComposeKeyEvent): Boolean =
        shouldPassKey(key.nativeKeyEvent)
    private fun shouldPassKey(keyEvent: AndroidKeyEvent): Boolean =
        if (keyEvent.action == AndroidKeyEvent.ACTION_DOWN) {
            when (keyEvent.keyCode) {
                AndroidKeyEvent.KEYCODE_DPAD_UP,
                AndroidKeyEvent.KEYCODE_DPAD_DOWN,
                AndroidKeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP,
                AndroidKeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> false
                else -> true
            }
        } else {
            // Releases always return true, even for the up and down keys that are not consumed on
            // press.
            true
        }
}
