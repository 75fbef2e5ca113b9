package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.view_more

import android.content.Intent
import android.view.KeyEvent
import androidx.test.platform.app.InstrumentationRegistry
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.WidevineDevice
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [WidevineDevice::class])
class ViewMoreScreenTest {
    private lateinit var run: VodRun

    @After
    fun stopLayingOut() {
        run.stopLayingOut()
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    }

    /** The Series row's View More card, after its 10th title, opens the category's grid at its first page. */
    @Test
    fun theViewMoreCardAfterARowsTenthTitleOpensItsGrid() {
        // A box driven by its remote: the cards (clickable) take focus only out of touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        run = VodRun().start(Intent(Intent.ACTION_MAIN)).layOutEachFrame()
        assertTrue(run.seen(), run.waitForText("Series"))
        assertTrue(run.seen(), run.waitFor { "River Town" in run.focused() })
        run.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(run.seen(), run.waitFor { "Harbour Lights" in run.focused() })
        repeat(10) { run.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertTrue(run.seen(), "View More" in run.focused())
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        // page 1: the row's first ten titles, the 10th among them, the 11th not yet
        assertTrue(run.seen(), run.waitForText("Quiet Field"))
        assertTrue(run.seen(), run.texts().containsAll(listOf("Harbour Lights", "Cedar Lane")) && "North Star" !in run.texts())
    }
}
