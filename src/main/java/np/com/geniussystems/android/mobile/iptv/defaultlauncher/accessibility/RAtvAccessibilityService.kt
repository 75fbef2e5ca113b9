/*
 * Accessibility service that brings up the home activity through SweetHome when the HOME key is
 * pressed and again as soon as the service connects.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher.accessibility

import android.accessibilityservice.AccessibilityService
import android.view.KeyEvent
import android.view.accessibility.AccessibilityEvent

class RAtvAccessibilityService : AccessibilityService() {

    companion object {
        var enabled = false
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    override fun onKeyEvent(event: KeyEvent?): Boolean {
        // Returning true consumes HOME so the system does not handle it, while every other key
        // passes on with false.
        return if (event?.keyCode == KeyEvent.KEYCODE_HOME) {
            SweetHome().launchHome(applicationContext)
            true
        } else {
            false
        }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        SweetHome().launchHome(applicationContext)
    }
}
