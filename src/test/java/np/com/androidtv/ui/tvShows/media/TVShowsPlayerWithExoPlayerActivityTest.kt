/*
 * Drives TVShowsPlayerWithExoPlayerActivity under Robolectric, with a MediaMetaData episode under
 * the "VideoExampleWithExoPlayerActivity" extra. The first test uses a stream the backend doesn't
 * serve: the title still appears, the request is logged, and the player's error finishes the
 * screen with a toast. The other two install an AAC decoder and hand the fragment's SurfaceView a
 * surface. They read the private player field by reflection and poll until playback runs; the
 * third then pauses and stops the screen and checks the saved continue-watching position.
 * StubDecoders is reset in finally blocks, so a failing test does not leave the decoder installed
 * for later tests.
 */
package np.com.androidtv.ui.tvShows.media

import android.content.Intent
import android.os.Looper
import app.history.ContinueWatchingRepository
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.runBlocking
import np.com.androidtv.StubDecoders
import np.com.androidtv.StubSignIn
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.backend.StubBackend

/** The TV-show player, as ThirdPartyVideoLoadActivity starts it: the episode's title shows and its stream is requested, and plays. */
@RunWith(RobolectricTestRunner::class)
class TVShowsPlayerWithExoPlayerActivityTest {

    /**
     * Collects every TextView's text under v, depth first, with other leaf views adding nothing.
     * This finds the title wherever the layout places it.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theEpisodeHandedOverIsSetUpInThePlayerScreen() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StubSignIn.signIn(app)
        val episode = MediaMetaData(
            id = "55", mediaTitle = "Episode 2", mediaAlbumName = "the-show", parentID = "7",
            mediaSourcePath = backend.baseUrl() + "vod/the-show/2.mp4"
        )
        val intent = Intent(app, TVShowsPlayerWithExoPlayerActivity::class.java)
            .putExtra("VideoExampleWithExoPlayerActivity", episode)

        // Idling the main looper after setup() lets posted work, such as the stream request, run
        // before the asserts.
        val activity = Robolectric.buildActivity(TVShowsPlayerWithExoPlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment is looked up by its tag; the class check confirms that the TV-show variant
        // was added.
        val fragment = activity.supportFragmentManager.findFragmentByTag("VideoConsumptionExampleWithExoPlayerFragment")
        assertTrue(fragment is TvShowsVideoConsumptionExampleWithExoPlayerFragment)
        // Robolectric's MediaController sees no session's metadata, so the title is read on screen
        assertTrue(texts(activity.window.decorView).contains("Episode 2"))
        assertTrue(backend.log.toString(), backend.log.contains("GET /vod/the-show/2.mp4"))
        // a stream the backend doesn't know ends on the player's error: its message, and the screen left
        assertTrue(idleUntil { activity.isFinishing })
        // The toast text must begin with the 404 status of the unknown stream.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("404: "))
    }

    /** The free episode of data/tv-front-end/shows.json, handed over as ThirdPartyVideoLoadActivity resolves it, plays. */
    @Test
    fun aFreeEpisodePlays() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StubSignIn.signIn(app)
        val episode = MediaMetaData(id = "ep-102", mediaTitle = "Second Night", mediaSourcePath = backend.baseUrl() + "vod/ep-102/index.m3u8")
        // "ep-102" is the path segment under vod/ where the played segments are expected.
        assertPlays(Intent(app, TVShowsPlayerWithExoPlayerActivity::class.java).putExtra("VideoExampleWithExoPlayerActivity", episode), backend, "ep-102")
    }

    /** Home pressed while that episode plays: continue watching keeps the position it reached. */
    @Test
    fun anEpisodeLeftByHomeKeepsItsPositionForContinueWatching() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StubSignIn.signIn(app)
        val episode = MediaMetaData(id = "ep-102", mediaTitle = "Second Night", mediaSourcePath = backend.baseUrl() + "vod/ep-102/index.m3u8")
        // Installed before the activity is built, and reset in finally even when an assertion
        // fails.
        StubDecoders.aac()
        try {
            val screen = Robolectric.buildActivity(TVShowsPlayerWithExoPlayerActivity::class.java,
                Intent(app, TVShowsPlayerWithExoPlayerActivity::class.java).putExtra("VideoExampleWithExoPlayerActivity", episode)).setup()
            val fragment = screen.get().supportFragmentManager.findFragmentByTag("VideoConsumptionExampleWithExoPlayerFragment")
                as TvShowsVideoConsumptionExampleWithExoPlayerFragment
            val holder = shadowOf(fragment.surfaceView).fakeSurfaceHolder
            // The callbacks are copied before the loop, so changes to the holder's list made
            // during the calls cannot disturb the iteration.
            holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
            // player is private in the fragment and is read by reflection, so renaming that field
            // breaks this test.
            val player = fragment.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(fragment) as ExoPlayer
            // Waits for real playback past 1000 ms, so the saved position has a non-trivial lower
            // bound.
            assertTrue(backend.log.toString(), idleUntil(30) { player.isPlaying && player.currentPosition > 1000 })
            // The saved position must be at least this value.
            val reached = player.currentPosition

            // Pausing then stopping is the lifecycle path Home takes, and the position is expected
            // to be saved along it.
            screen.pause().stop()
            val history = ContinueWatchingRepository(TvShowsDatabase.getDatabase(app).getEpisodeDao())
            // A missing position maps to -1, so the comparison fails instead of throwing. Polling
            // allows for the save finishing later.
            assertTrue(idleUntil { (runBlocking { history.getLastPosition("ep-102") } ?: -1L) >= reached })
        } finally {
            StubDecoders.reset()
        }
    }

    companion object {
        /**
         * Opens the player on [intent] on a box with an AAC decoder; its stream plays: ready, playing with its
         * audio track selected, the position moving, a segment of [stream] served.
         */
        fun assertPlays(intent: Intent, backend: StubBackend, stream: String) {
            // Installed before the activity exists, so the stream's AAC audio can be decoded and
            // its track selected.
            StubDecoders.aac()
            try {
                val activity = Robolectric.buildActivity(TVShowsPlayerWithExoPlayerActivity::class.java, intent).setup().get()
                val fragment = activity.supportFragmentManager.findFragmentByTag("VideoConsumptionExampleWithExoPlayerFragment")
                    as TvShowsVideoConsumptionExampleWithExoPlayerFragment
                // the window gives the video view its surface, which the player waits for (Robolectric's SurfaceView makes none)
                val holder = shadowOf(fragment.surfaceView).fakeSurfaceHolder
                holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
                val player = fragment.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(fragment) as ExoPlayer
                // STATE_READY together with isPlaying means buffered and actually advancing, not
                // paused or stalled.
                assertTrue(backend.log.toString(), idleUntil(30) { player.playbackState == Player.STATE_READY && player.isPlaying })
                assertTrue(player.currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO))
                val position = player.currentPosition
                // The position must grow after the ready check, which shows playback moves rather
                // than holding a frame.
                assertTrue(idleUntil { player.currentPosition > position })
                // At least one served request must be an .aac segment of the given stream.
                assertTrue(backend.log.any { it.startsWith("GET /vod/$stream/") && it.endsWith(".aac") })
                // Finishing the activity before the decoders are reset lets the player wind down
                // while its decoder is still installed.
                activity.finish()
            } finally {
                StubDecoders.reset()
            }
        }
    }
}
