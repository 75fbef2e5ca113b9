/*
 * Starts PopupOverlayService with a title, a message and a display time in its extras, then
 * inspects the windows its WindowManager holds. With the overlay permission, one view shows both
 * texts, and after four seconds of main-looper time the view is removed and the service has
 * stopped itself. Without the permission, no view is added and the overlay-permission settings
 * screen is started instead.
 */
package np.com.geniussystems.lib.systemstats.service.globalMessaging

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.widget.TextView
import java.util.concurrent.TimeUnit
import np.com.geniussystems.lib.systemstats.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class PopupOverlayServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun message() = Intent(app, PopupOverlayService::class.java)
        .putExtra("extra_title", "Maintenance")
        .putExtra("extra_message", "Service resumes at 10 PM")
        .putExtra("extra_display_time", 3L)

    /**
     * Shadow.extract returns the Robolectric shadow of the service's own window manager. Its views
     * list holds the windows added and not yet removed.
     */
    private fun windows(service: PopupOverlayService): ShadowWindowManagerImpl =
        Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE) as WindowManager)

    @Test
    fun showsTheMessageThenClosesWhenItsTimeIsUp() {
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(PopupOverlayService::class.java, message()).create().startCommand(0, 1).get()
        val windows = windows(service)
        // single() fails unless exactly one view was added.
        val overlay = windows.views.single()
        assertEquals("Maintenance", overlay.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals("Service resumes at 10 PM", overlay.findViewById<TextView>(R.id.tvMessage)!!.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)
        assertTrue(windows.views.isEmpty())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun withoutTheOverlayPermissionItAsksForItAndShowsNothing() {
        ShadowSettings.setCanDrawOverlays(false)
        val service = Robolectric.buildService(PopupOverlayService::class.java, message()).create().startCommand(0, 1).get()
        assertTrue(windows(service).views.isEmpty())
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
    }
}
