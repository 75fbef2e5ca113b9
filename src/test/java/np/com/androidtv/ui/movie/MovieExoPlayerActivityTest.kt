package np.com.androidtv.ui.movie

import android.content.Intent
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleRepo
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

/**
 * The movie player, started as the movie detail page starts it: the stream is requested signed with
 * the box's Nimble token; a stream that fails gets one fresh token and one retry, then the player
 * closes. The stub serves no stream, so every load fails (404).
 */
@RunWith(RobolectricTestRunner::class)
class MovieExoPlayerActivityTest {

    @Test
    fun theStreamIsSignedAndAFailureIsRetriedOnceWithAFreshToken() {
        val backend = StubSignIn.signIn()
        NimbleRepo.tokenLiveData.value = NimbleToken("expired")

        val stream = "/vod/sultan-2016/index.m3u8"
        val movie = MediaMetaData(id = "7", mediaSourcePath = backend.baseUrl().trimEnd('/') + stream,
            mediaTitle = "Sultan", mediaAlbumName = "sultan-2016", isTrailer = 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieExoPlayerActivity::class.java).putExtra("VideoExampleActivity", movie)
        val player = Robolectric.buildActivity(MovieExoPlayerActivity::class.java, intent).setup().get()

        idleUntil(30) { player.isFinishing }
        val fresh = NimbleRepo.tokenLiveData.value?.nimbleToken
        // The player retries each load a few times itself (delays on the fake clock, hence idleFor)
        val requests = backend.log.filter { it.startsWith("GET $stream") }.distinct()
        assertEquals(backend.log.toString(), listOf("GET $stream?wmsAuthSign=expired", "GET $stream?wmsAuthSign=$fresh"), requests)
        assertTrue(fresh != "expired" && player.isFinishing)
    }
}
