package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.player

import android.content.Context
import android.os.Looper
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.model.tvshows.player.ZenoxResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * Resolving a show's stream as ThirdPartyVideoLoadActivity does: a video of the box's package
 * resolves to its stream, another one answers 402 (the screen then opens the buy page).
 */
@RunWith(RobolectricTestRunner::class)
class TvShowsPlayerImplementorTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun signIn() {
        SdkConfig.configure(context, StubBackend.shared().baseUrl(), null) {}
        var login: ApiResult<TaggedValue<LoginResponse>, APIError>? = null
        SdkConfig.instance.createAuthModule().login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")) { login = it }
        idleUntil { login != null }
        val session = login!!.data.value
        token = "${session.tokenType} ${session.accessToken}"
        PrefsHelper.putString(context, "access_token", token)
    }

    private fun resolve(videoId: String): Pair<ZenoxResponse?, Int?> {
        var stream: ZenoxResponse? = null
        var error: Int? = null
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
        assertEquals(60, stream.heartbeatDuration)

        assertEquals(402, resolve("ep-201").second)
    }
}
