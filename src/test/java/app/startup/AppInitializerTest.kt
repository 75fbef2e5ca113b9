package app.startup

import android.os.Looper
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    @Test
    fun serviceDiscoveryGivesTheSdkItsServiceUrls() {
        val backend = StubBackend.shared()
        val app = RuntimeEnvironment.getApplication()
        SdkConfig.configure(app, Endpoints.authUrl) {}
        var services = -1
        AppInitializer().loadServices("STB0001", Endpoints.authUrl) { result ->
            services = if (result.hasData()) result.getData().value.services?.size ?: 0 else 0
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (services < 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(8, services)
        assertEquals(backend.baseUrl(), SdkConfig.baseUrl)
        assertEquals(backend.baseUrl(), PrefsHelper.getString3(app, "resources", ""))
        assertTrue(backend.log.contains("GET /STB0001"))
    }
}
