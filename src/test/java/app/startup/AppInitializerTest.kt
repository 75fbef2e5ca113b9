/*
 * Checks that service discovery through AppInitializer.loadServices records the base URL it finds,
 * and that a server it cannot reach gives an error result. setUp points the SDK at the shared stub
 * backend before each test. load wraps the callback-style call in StubSignIn.answer, which runs
 * the main looper until the callback fires and then returns its argument.
 */
package app.startup

import android.content.Context
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.StubBackend
import np.com.androidtv.StubSignIn.answer
import np.com.androidtv.StubSignIn

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    private lateinit var backend: StubBackend
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = StubSignIn.configure(context)
    }

    /**
     * "SER-1" appears in the discovery request's path, which the first test checks in the backend
     * log.
     */
    private fun load(baseUrl: String) = answer { AppInitializer().loadServices("SER-1", baseUrl, it) }

    @Test
    fun storesTheBaseUrlOfEachDiscoveredService() {
        val result = load(backend.baseUrl())

        assertTrue(result.isSuccessful)
        assertEquals(backend.baseUrl(), SdkConfig.baseUrl)
        // The same URL is stored in SdkConfig and under both the "resources" and "launcher"
        // preference keys.
        assertEquals(backend.baseUrl(), PrefsHelper.getString(context, "resources", ""))
        assertEquals(backend.baseUrl(), PrefsHelper.getString(context, "launcher", ""))
        assertTrue(backend.log.any { it.startsWith("GET /SER-1") })
    }

    @Test
    fun anUnreachableDiscoveryServerIsReportedAsAnError() {
        // Nothing is expected to listen on port 1 of the loopback address, so the connection is
        // refused and discovery fails.
        val result = load("http://127.0.0.1:1/")

        assertTrue(result.isError)
        // When discovery fails, nothing is stored under "auth", so reading it returns the default
        // "".
        assertEquals("", PrefsHelper.getString(context, "auth", ""))
    }
}
