package np.com.androidtv.ui.movie

import ads.player.ExoPlayerAdapter
import ads.player.PlaybackControlsGlue
import android.content.Intent
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Player
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleRepo
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import np.com.androidtv.StubDecoders
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn
import stub.backend.StubBackend
import java.time.Duration

/**
 * The movie player, started as the movie detail page starts it: the stream is requested signed with
 * the box's Nimble token; a stream that fails gets one fresh token and one retry. The backend refuses
 * a token it did not sign, so a free movie plays after the retry; a stream it doesn't serve fails
 * again (404), and the player closes.
 */
@RunWith(RobolectricTestRunner::class)
class MovieExoPlayerActivityTest {

    companion object {
        /** Asserts that the player plays the backend's stream: ready, playing its audio track, its position moving, a segment served. */
        fun assertPlays(activity: MovieExoPlayerActivity, backend: StubBackend) {
            val fragment = activity.supportFragmentManager.findFragmentByTag(VideoConsumptionExampleWithExoPlayerFragment.TAG) as VideoConsumptionExampleWithExoPlayerFragment
            // Robolectric's SurfaceView never makes its surface, which the adapter waits for: made here, as a device's window does
            val holder = shadowOf(fragment.surfaceView).fakeSurfaceHolder
            holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
            // the fragment holds its glue privately; the ExoPlayer is its adapter's
            val glue = fragment.javaClass.getDeclaredField("playerManager").apply { isAccessible = true }.get(fragment) as PlaybackControlsGlue<*>
            val player = (glue.playerAdapter as ExoPlayerAdapter).getPlayer()
            idleUntil(30) { player.isPlaying && player.currentPosition > 0 }
            val position = player.currentPosition
            idleUntil { player.currentPosition > position + 1000 }
            assertEquals(Player.STATE_READY, player.playbackState)
            assertTrue(player.isPlaying && player.currentTracks.isTypeSelected(C.TRACK_TYPE_AUDIO))
            assertTrue("${player.currentPosition} after $position", player.currentPosition > position + 1000)
            assertTrue(backend.log.toString(), backend.log.any { it.matches(Regex("GET /vod/.+\\.aac")) })
        }
    }

    @After
    fun noDecoders() = StubDecoders.reset()

    /** Starts the player on the stream with a stale token in the box, as the movie detail page does; the backend. */
    private fun open(stream: String, trailer: Int = 0): Pair<MovieExoPlayerActivity, StubBackend> =
        start(stream, trailer).let { (player, backend) -> player.get() to backend }

    /** As open, with the player's controller, to take it through the box's lifecycle. */
    private fun start(stream: String, trailer: Int = 0): Pair<ActivityController<MovieExoPlayerActivity>, StubBackend> {
        val backend = StubSignIn.signIn()
        NimbleRepo.tokenLiveData.value = NimbleToken("expired")
        val movie = MediaMetaData(id = "7", mediaSourcePath = backend.baseUrl().trimEnd('/') + stream,
            mediaTitle = "Movie", mediaAlbumName = stream.split('/')[2], isTrailer = trailer)
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieExoPlayerActivity::class.java).putExtra("VideoExampleActivity", movie)
        return Robolectric.buildActivity(MovieExoPlayerActivity::class.java, intent).setup() to backend
    }

    /** The signed requests of the stream, one per token (the player retries each load a few times itself). */
    private fun requests(backend: StubBackend, stream: String) = backend.log.filter { it.startsWith("GET $stream") }.distinct()

    @Test
    fun aFreeMoviePlaysAfterTheStaleTokenIsRefusedAndAFreshOneFetched() {
        StubDecoders.aac()
        val stream = "/vod/loot-2012/index.m3u8"
        val (player, backend) = open(stream)

        idleUntil(30) { requests(backend, stream).size == 2 }
        val fresh = NimbleRepo.tokenLiveData.value?.nimbleToken
        assertEquals(listOf("GET $stream?wmsAuthSign=expired", "GET $stream?wmsAuthSign=$fresh"), requests(backend, stream))
        assertPlays(player, backend)
    }

    @Test
    fun aStreamNotServedIsRetriedOnceWithAFreshTokenThenThePlayerCloses() {
        val stream = "/vod/sultan-2016/director-cut.m3u8"
        val (player, backend) = open(stream, trailer = 1)

        idleUntil(30) { player.isFinishing }
        val fresh = NimbleRepo.tokenLiveData.value?.nimbleToken
        assertEquals(backend.log.toString(), listOf("GET $stream?wmsAuthSign=expired", "GET $stream?wmsAuthSign=$fresh"), requests(backend, stream))
        assertTrue(fresh != "expired" && player.isFinishing)
    }

    @Test
    fun aPlayerLeftBeforeItsRelatedMoviesArriveDropsThemWithoutACrash() {
        val backend = StubSignIn.signIn()
        val movie = MediaMetaData(id = "7", mediaSourcePath = backend.baseUrl().trimEnd('/') + "/vod/loot-2012/index.m3u8",
            mediaTitle = "Movie", mediaAlbumName = "loot-2012")
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieExoPlayerActivity::class.java).putExtra("VideoExampleActivity", movie)
        // An exception the answer's handler throws ends, on a box, in the thread's uncaught handler: the app's crash.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Closed at once: the related movies come back to a helper already detached from the screen.
            Robolectric.buildActivity(MovieExoPlayerActivity::class.java, intent).create().destroy()
            assertTrue(backend.log.toString(), idleUntil { backend.log.any { it.contains("/movies/loot-2012/related") } })
            idleUntil(1) { false } // the answer handled on the main looper
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertTrue(crashes.toString(), crashes.isEmpty())
    }

    /** The box leaves the player (Home) and comes back within 3 s: the movie plays on, past the pause's 3 s. */
    @Test
    fun aMovieLeftAndReturnedToWithinThreeSecondsPlaysOn() {
        StubDecoders.aac()
        val (player, backend) = start("/vod/loot-2012/index.m3u8")
        assertPlays(player.get(), backend)

        player.pause().stop().restart().resume()
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertPlays(player.get(), backend)
    }
}
