package android.lib.background.manager.helper

import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import np.com.androidtv.StubSignIn.answer

/**
 * The splash screen's background images, fetched for the signed-in box as SplashActivity asks for
 * them; when the backend can't be reached, the copy kept from the last fetch stands in.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundImageManagerTest {

    private fun fetch(baseUrl: String, token: String): BackgroundImageManager.BackgroundManagerResult {
        val manager = BackgroundImageManager(RuntimeEnvironment.getApplication(), baseUrl, "smart-tv-atv-splash", token,
            AppUtils.getResellerId(token).toString(), AppUtils.getSerial(token), AppUtils.getUserId(token))
        return answer { manager.fetchBackground(it) }.getOrThrow()
    }

    @Test
    fun theSplashImagesComeFromTheBackendAndTheKeptCopyStandsInWhenItIsDown() {
        val session = StubSession()
        val token = session.tokenRepository.getToken()!!
        val fetched = fetch(session.backend.baseUrl(), token)
        assertEquals(listOf("https://images.example/splash-1.png", "https://images.example/splash-2.png"), fetched.images.toList())
        assertEquals(10, fetched.timeOut)

        assertEquals(fetched, fetch("http://127.0.0.1:9/", token))
    }
}
