/*
 * Calls the service's protected onKeyEvent by reflection with ACTION_DOWN events and watches the
 * shadow application for started activities. A non-home key must return false and start nothing.
 * HOME must be consumed, start TVMainActivity in a new task, and leave the enabled flag true.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher.accessibility

import android.content.Intent
import android.view.KeyEvent
import np.com.androidtv.main.TVMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The HOME key, as the system's accessibility binding hands it to the service. */
@RunWith(RobolectricTestRunner::class)
class RAtvAccessibilityServiceTest {

    /** The key as the system's accessibility binding hands it to the service (a protected callback). */
    private fun RAtvAccessibilityService.key(code: Int) = RAtvAccessibilityService::class.java
        .getDeclaredMethod("onKeyEvent", KeyEvent::class.java).apply { isAccessible = true }
        .invoke(this, KeyEvent(KeyEvent.ACTION_DOWN, code)) as Boolean

    @Test
    fun homeOpensTheLauncherHomeAndOtherKeysPassOn() {
        val app = RuntimeEnvironment.getApplication()
        // The service is only created; no accessibility connection is made, so only the key
        // handling is exercised.
        val service = Robolectric.buildService(RAtvAccessibilityService::class.java).create().get()

        assertFalse(service.key(KeyEvent.KEYCODE_DPAD_CENTER))
        // This check runs before HOME, so the next intent read is the one that HOME started.
        assertNull(shadowOf(app).nextStartedActivity)

        assertTrue(service.key(KeyEvent.KEYCODE_HOME))
        val home = shadowOf(app).nextStartedActivity
        assertEquals(TVMainActivity::class.java.name, home.component!!.className)
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(RAtvAccessibilityService.enabled)
    }
}
