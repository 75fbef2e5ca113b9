/*
 * Shows FullScreenMessageActivity the way the app does, through FullScreenMessageActivity.show
 * from a plain host. It then builds the screen from the intent that show started and checks its
 * texts and its second button.
 */
package np.com.androidtv.ui

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.stb.account.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenMessageActivityTest {

    @Test
    fun theNoticeShowsItsMessageAndLeadsToTheAccountApp() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FullScreenMessageActivity.show(home, message = "Your subscription has expired.")
        val shown = shadowOf(home).nextStartedActivity

        val notice = Robolectric.buildActivity(FullScreenMessageActivity::class.java, shown).setup().get()
        // With only a message given, the title is "Notice".
        assertEquals("Notice", notice.findViewById<TextView>(R.id.full_screen_title_text)!!.text.toString())
        assertEquals("Your subscription has expired.", notice.findViewById<TextView>(R.id.full_screen_message_text)!!.text.toString())

        // The second button starts the account app's MainActivity and finishes the notice.
        notice.findViewById<TextView>(R.id.full_screen_second_button)!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(notice).nextStartedActivity.component?.className)
        assertTrue(notice.isFinishing)
    }
}
