package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.player

import android.view.KeyEvent
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.analytics.Analytics
import np.com.androidtv.StubDecoders
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.WidevineDevice
import np.com.geniussystems.android.stb.player_compose.player.view_model.VideoPlayerViewModel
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

    /** An unprotected episode from the seasons page, on a box with an AAC decoder: the player plays the server's audio. */
    @Test
    fun anUnprotectedEpisodePlays() {
        StubDecoders.aac()
        val run = VodRun().watch("harbour-lights")
        assertTrue(run.seen(), run.playFirstEpisode("Low Tide"))
        val player = { playerModel(run.activity.viewModelStore)?.playerFlow?.value }
        assertTrue(run.seen(), run.waitFor(40) { player()?.isPlaying == true })
        val start = player()!!.currentPosition
        assertTrue(run.seen(), run.waitFor { player()!!.currentPosition > start + 500 })
        with(player()!!) {
            assertEquals(Player.STATE_READY, playbackState)
            assertTrue(isPlaying)
            assertTrue(currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO))
            assertTrue(run.backend.log.toString(), run.backend.log.contains("GET /media/harbour-lights-s1e1/audio/1.m4s"))
        }
        StubDecoders.reset()
    }

    /** The player screen's view model: hiltViewModel() keeps it in the player route's back stack entry, whose store the navigation keeps under the activity's. */
    private fun playerModel(store: ViewModelStore): VideoPlayerViewModel? = store.keys().firstNotNullOfOrNull { key ->
        when (val model = store[key]) {
            is VideoPlayerViewModel -> model
            else -> model?.javaClass?.takeIf { it.name == "androidx.navigation.NavControllerViewModel" }?.getDeclaredField("viewModelStores")
                ?.apply { isAccessible = true }?.get(model)?.let { stores -> (stores as Map<*, *>).values.firstNotNullOfOrNull { playerModel(it as ViewModelStore) } }
        }
    }
}
