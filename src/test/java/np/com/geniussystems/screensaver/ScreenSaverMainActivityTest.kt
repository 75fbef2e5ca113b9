package np.com.geniussystems.screensaver

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.android.stb.networkcall.StubSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The screen saver: the box's banners from the backend, their impressions, and exit on any key. */
@RunWith(RobolectricTestRunner::class)
class ScreenSaverMainActivityTest {

    @Test
    fun showsTheBannersReportsImpressionsAndExitsOnAKey() {
        val session = StubSession()
        val activity = startScreenSaver(session)

        // the slideshow starts on the first connected state the connectivity broadcast reports
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val label = activity.findViewById<TextView>(R.id.screensaver_label_text)!!
        awaitMain { label.visibility == View.VISIBLE }
        // the label is the banner's title ("secondary_title" is "Weekend movie marathon")
        assertEquals("Weekend movies", label.text.toString())
        assertEquals("New releases every Saturday",
            activity.findViewById<TextView>(R.id.screensaver_description_text)!!.text.toString())
        awaitMain { session.backend.log.any { it.contains("/banners/501/impression") } }

        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** Connected states one after another, with no drop between them, load the banners once. */
    @Test
    fun repeatedConnectedStatesLoadTheBannersOnce() {
        val session = StubSession()
        val activity = startScreenSaver(session)

        repeat(3) {
            activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val label = activity.findViewById<TextView>(R.id.screensaver_label_text)!!
        fun loads() = session.backend.log.count { it.contains("/banners/screen-saver") }
        awaitMain { loads() >= 1 && label.visibility == View.VISIBLE }
        // a second load, if one was started, reaches the backend within this time
        val end = System.currentTimeMillis() + 2_000
        while (loads() < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals(1, loads())
    }

    /** Starts the screen saver as the launcher hands it the box's session. */
    private fun startScreenSaver(session: StubSession): ScreenSaverMainActivity {
        val intent = Intent(session.context, ScreenSaverMainActivity::class.java)
            .putExtra("RESOURCE_BASE_URL", session.backend.baseUrl())
            .putExtra("TOKEN", session.tokenRepository.getToken())
            .putExtra("RESELLER_ID", "12")
            .putExtra("SUBSCRIBER_ID", "demo")
            .putExtra("SERIAL", "STB0001")
            .putExtra("BANNER_SLIDER_TIME", 5)
        return Robolectric.buildActivity(ScreenSaverMainActivity::class.java, intent).setup().get()
    }
}
