/*
 * Signs in through StubSignIn when the test class is instantiated and keeps the stored access
 * token. Video ids are then resolved through TvShowsPlayerImplementor, with a callback that
 * records either the stream or the error code. idleUntil waits until one of the two has been set,
 * and the pair carries both results back to the test.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.player

import android.content.Context
import np.com.geniussystems.library.client_sdk_android.model.tvshows.player.ZenoxResponse
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

/**
 * Resolving a show's stream as ThirdPartyVideoLoadActivity does: a video of the box's package
 * resolves to its stream, another one answers 402 (the screen then opens the buy page).
 */
@RunWith(RobolectricTestRunner::class)
class TvShowsPlayerImplementorTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test method, so each test signs in again.
     */
    private val token = StubSignIn.signIn(context).let { PrefsHelper.getString(context, "access_token", "") }

    private fun resolve(videoId: String): Pair<ZenoxResponse?, Int?> {
        var stream: ZenoxResponse? = null
        var error: Int? = null
        // The link argument is passed already percent-encoded.
        TvShowsPlayerImplementor().getPlayUrl(token, "https%3A%2F%2Fcdn.example%2Fshow", videoId, object : ITvShowsPlayer {
            override fun onStreamResolved(response: ZenoxResponse) { stream = response }
            override fun onPlaybackError(code: Int, message: String) { error = code }
        })
        idleUntil { stream != null || error != null }
        return stream to error
    }

    @Test
    fun aVideoOfTheBoxPackagePlaysAndAnotherAsksToBuy() {
        val (stream, _) = resolve("ep-101")
        assertTrue(stream!!.adaptiveUrls!![0].playUrl.endsWith("/vod/ep-101/index.m3u8"))
        // The heartbeat period comes back with the stream, and 60 is what the stub answers for
        // this video.
        assertEquals(60, stream.heartbeatDuration)

        // The second video is expected to fail with 402, so only the error half of the pair is
        // read.
        assertEquals(402, resolve("ep-201").second)
    }
}
