/*
 * Opens the movie player against the stub backend and reads the player fragment's private
 * playerManager by reflection. It checks the order of the glue's primary actions, then waits until
 * the backend has logged a request for the movie's first seek thumbnail.
 */
package ads.player

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackControlsRow
import app.movie.fragment.SultanPlayer
import np.com.androidtv.ui.movie.VideoConsumptionExampleWithExoPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.StubBackend
import np.com.androidtv.StubSignIn.idleUntil

/** The movie player's leanback controls (rewind, play/pause, fast-forward, picture-in-picture) and its seek thumbnails. */
@RunWith(RobolectricTestRunner::class)
class PlaybackControlsGlueTest {
    @Test
    fun thePlayerHasItsControlsAndAsksForTheMoviesThumbnails() {
        val backend = StubBackend.shared()
        val activity = SultanPlayer.open(backend)
        val player = activity.supportFragmentManager.findFragmentByTag(VideoConsumptionExampleWithExoPlayerFragment.TAG)!!
        // Reflection ties the test to the field name playerManager; if that field is renamed, the
        // lookup throws NoSuchFieldException.
        val glue = player.javaClass.getDeclaredField("playerManager").apply { isAccessible = true }.get(player) as PlaybackControlsGlue<*>

        val actions = glue.controlsRow.primaryActionsAdapter as ArrayObjectAdapter
        // Order matters because the controls row shows the actions in adapter order: rewind,
        // play/pause, fast-forward, picture-in-picture.
        assertEquals(
            listOf(PlaybackControlsRow.RewindAction::class.java, PlaybackControlsRow.PlayPauseAction::class.java,
                PlaybackControlsRow.FastForwardAction::class.java, PlaybackControlsRow.PictureInPictureAction::class.java),
            (0 until actions.size()).map { actions.get(it).javaClass }
        )
        // The screenshot pattern comes from the backend; the player tries the movie's first frame.
        idleUntil(15) { backend.log.toString().contains("/vod/screenshots/sultan-2016/1.jpg") }
        // Checks again after the wait, so a failure prints every request the backend logged.
        assertTrue(backend.log.toString(), backend.log.toString().contains("/vod/screenshots/sultan-2016/1.jpg"))
    }
}
