/*
 * Starts PopupOverlayActivity with a title, a message and a display time in seconds as intent
 * extras, then checks what it shows and when it finishes: by itself once the time runs out, or at
 * once when its button is clicked.
 */
package np.com.androidtv.popupmessage

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import java.time.Duration
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupOverlayActivityTest {

    /**
     * The display time is put as a Long extra; the tests pass 3 and 30 seconds.
     */
    private fun start(seconds: Long) = Robolectric.buildActivity(
        PopupOverlayActivity::class.java,
        Intent().putExtra("extra_title", "Maintenance").putExtra("extra_message", "Service returns at 6 pm")
            .putExtra("extra_display_time", seconds)
    ).setup().get()

    @Test
    fun showsTheMessageAndClosesWhenItsTimeIsUp() {
        val activity = start(3)
        assertEquals("Maintenance", activity.requireViewById<TextView>(R.id.popup_title_text).text.toString())
        assertEquals("Service returns at 6 pm", activity.requireViewById<TextView>(R.id.popup_message_text).text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0).visibility)
        // The button's label carries the seconds left, starting at "Dismiss (3)".
        assertEquals("Dismiss (3)", activity.requireViewById<Button>(R.id.popup_button).text.toString())

        // After two seconds the popup is still showing; after two more, which is past the three,
        // it has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDismissButtonClosesItAtOnce() {
        // A 30-second time keeps the timer out of the way, so the finish can only come from the
        // click.
        val activity = start(30)
        activity.requireViewById<Button>(R.id.popup_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
