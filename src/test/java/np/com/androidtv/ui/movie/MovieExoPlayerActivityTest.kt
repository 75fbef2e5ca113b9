package np.com.androidtv.ui.movie

import android.content.Intent
import android.os.Looper
import app.errors.SdkConfig
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleRepo
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * The movie player, started as the movie detail page starts it: the stream is requested signed with
 * the box's Nimble token; a stream that fails gets one fresh token and one retry, then the player
 * closes. The stub serves no stream, so every load fails (404).
 */
@RunWith(RobolectricTestRunner::class)
class MovieExoPlayerActivityTest {

    @Test
    fun theStreamIsSignedAndAFailureIsRetriedOnceWithAFreshToken() {
        val backend = StubBackend.shared()
        val app = RuntimeEnvironment.getApplication()
        SdkConfig.configure(app, Endpoints.authUrl) {}
        val login = RetrofitClient.buildRetrofit(Endpoints.authUrl).create(ApiInterface::class.java)
            .login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")).execute().body()!!
        PrefsHelper.putString(app, "access_token", "${login.tokenType} ${login.accessToken}")
        NimbleRepo.tokenLiveData.value = NimbleToken("expired")

        val stream = "/vod/sultan-2016/index.m3u8"
        val movie = MediaMetaData(id = "7", mediaSourcePath = backend.baseUrl().trimEnd('/') + stream,
            mediaTitle = "Sultan", mediaAlbumName = "sultan-2016", isTrailer = 1)
        val intent = Intent(app, MovieExoPlayerActivity::class.java).putExtra("VideoExampleActivity", movie)
        val player = Robolectric.buildActivity(MovieExoPlayerActivity::class.java, intent).setup().get()

        val deadline = System.currentTimeMillis() + 30_000
        while (!player.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        val fresh = NimbleRepo.tokenLiveData.value?.nimbleToken
        // The player retries each load a few times itself (delays on the fake clock, hence idleFor)
        val requests = backend.log.filter { it.startsWith("GET $stream") }.distinct()
        assertEquals(backend.log.toString(), listOf("GET $stream?wmsAuthSign=expired", "GET $stream?wmsAuthSign=$fresh"), requests)
        assertTrue(fresh != "expired" && player.isFinishing)
    }
}
