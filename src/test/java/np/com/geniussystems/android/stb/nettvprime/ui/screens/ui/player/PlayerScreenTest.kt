package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.player

import android.view.KeyEvent
import androidx.media3.common.PlaybackException
import app.analytics.Analytics
import np.com.androidtv.StubDecoders
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.WidevineDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [WidevineDevice::class])
class PlayerScreenTest {
    /** Play on the detail opens the player with the title's media and DRM token; media the server can't give shows the player's error and Retry. */
    @Test
    fun playTakesTheDrmTokenAndAFailedSourceShowsTheError() {
        val run = VodRun().watch("night-train")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.press(KeyEvent.KEYCODE_DPAD_CENTER) // Play holds the focus
        assertTrue(run.seen(), run.waitForText("Retry", 40))
        assertTrue(run.backend.log.toString(), run.backend.log.any { it.contains("/provider/lionsgate/drm-token?pid=pid-night-train&scheme=widevine") })
        assertTrue(run.backend.log.contains("GET /media/night-train/manifest.mpd"))
    }

    /** A title whose audio is protected, on a box with an AAC decoder: the licence request goes to the licence server, which refuses it, and the player shows that error. */
    @Test
    fun aRefusedLicenceShowsThePlayersError() {
        StubDecoders.aac()
        val run = VodRun().watch("river-town")
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        run.press(KeyEvent.KEYCODE_DPAD_CENTER) // Play
        assertTrue(run.backend.log.toString(), run.waitFor(40) { run.backend.log.contains("POST /proxy") })
        assertTrue(run.seen(), run.waitForText("Retry", 40))
        // the error the player reports (its code, as it hands it to the analytics)
        assertEquals(PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED, Analytics.lastError?.first)
        StubDecoders.reset()
    }
}
