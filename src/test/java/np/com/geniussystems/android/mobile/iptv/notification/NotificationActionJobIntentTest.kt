/*
 * Runs the notification action worker's onHandleWork step through reflection, with chosen extras,
 * and reads the activity it starts. Before each call, the app's process is marked as foreground or
 * cached. The tests pin three routings. A direct phone link opens the dialer. A link that arrives
 * while the app is backgrounded restarts the app at its splash with the link passed on. An item
 * link with nobody signed in opens NotificationMessageDialog as a message whose only button
 * finishes it.
 */
package np.com.geniussystems.android.mobile.iptv.notification

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A clicked notification's action, as the job the notification's receiver queues runs it, and the in-app
 * dialog it opens.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationActionJobIntentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Replaces the process list with a single entry for this package, so any importance check made
     * through ActivityManager sees the app as foreground or cached; each test calls it before
     * handle.
     */
    private fun foreground(yes: Boolean) {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, 1, null).apply {
            importance = if (yes) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
    }

    /** The JobIntentService's work step, as the job scheduler calls it. */
    private fun handle(vararg extras: Pair<String, String>): Intent? {
        // create() only runs the service's onCreate; no job is enqueued, so the work step is
        // invoked by hand below.
        val service = Robolectric.buildService(NotificationActionJobIntent::class.java).create().get()
        val work = Intent().apply { extras.forEach { putExtra(it.first, it.second) } }
        // onHandleWork is protected, so it is reached by reflection with setAccessible; any
        // exception thrown inside it arrives wrapped in an InvocationTargetException.
        NotificationActionJobIntent::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, work)
        // nextStartedActivity takes the oldest started intent not yet consumed, or null if there
        // is none.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aDirectPhoneNotificationOpensTheDialer() {
        foreground(true)
        val dial = handle("notification_action" to "direct", "notification_type" to "phone", "notification_link" to "9801234567")!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The link is passed through unchanged behind the tel: scheme.
        assertEquals("tel:9801234567", dial.dataString)
    }

    @Test
    fun inTheBackgroundTheAppStartsFromItsSplashWithTheNotification() {
        foreground(false)
        val start = handle("notification_action" to "direct", "notification_type" to "url", "notification_link" to "https://example.com/")!!
        // In the background the URL is not opened directly: the splash is started, and the link
        // goes with it as an extra.
        assertEquals(SplashActivity::class.java.name, start.component!!.className)
        assertEquals("https://example.com/", start.getStringExtra("notification_link"))
    }

    @Test
    fun anItemWithoutALoginAsksToLogInInTheDialog() {
        foreground(true)
        val ask = handle("notification_action" to "direct", "notification_type" to "item", "notification_link" to "movie/7")!!
        // With nobody signed in for this test, the item link yields a dialog intent of type
        // message and not the item itself.
        assertEquals(NotificationMessageDialog::class.java.name, ask.component!!.className)
        assertEquals("message", ask.getStringExtra("notification_type"))

        // setup() runs the dialog activity through create, start and resume, so its AlertDialog is
        // showing and ShadowDialog can report it.
        val dialog = Robolectric.buildActivity(NotificationMessageDialog::class.java, ask).setup()
        val shown = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.login_required_message), shown.findViewById<TextView>(R.id.message_text)!!.text.toString())
        // a message has only its "Ok" button, which closes the screen
        assertEquals("Ok", shown.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        assertEquals(false, shown.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling lets the click's dismissal and finish run before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, dialog.get().isFinishing)
    }
}
