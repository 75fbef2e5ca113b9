package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import android.view.KeyEvent
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class DetailScreenTest {
    /** The detail's my-list button: the server keeps the title in the subscriber's list and the button turns to removing it. */
    @Test
    fun addToMyListKeepsTheTitleInTheSubscribersList() {
        val run = VodRun().watch("night-train")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.press(KeyEvent.KEYCODE_DPAD_DOWN)
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Remove from My List"))
        assertTrue(run.backend.log.toString(), run.backend.log.any { it.startsWith("POST /subscriber/cine-plus/v1/") && it.endsWith("/wishlists") })
    }
}
