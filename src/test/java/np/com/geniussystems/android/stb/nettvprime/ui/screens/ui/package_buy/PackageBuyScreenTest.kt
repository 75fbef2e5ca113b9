package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.package_buy

import android.view.KeyEvent
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.WidevineDevice
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [WidevineDevice::class])
class PackageBuyScreenTest {
    /** A box whose subscription lacks the VOD service is refused the media (402) and offered the packages that hold it. */
    @Test
    fun aBoxWithoutTheVodServiceIsOfferedItsPackages() {
        val run = VodRun("lapsed", "lapsed1234").watch("night-train")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Subscribed Yet?"))
        run.press(KeyEvent.KEYCODE_DPAD_UP) // into the dialog: its first button, Continue
        run.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(run.seen(), run.waitForText("Cinema"))
    }
}
