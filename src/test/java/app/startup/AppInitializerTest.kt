package app.startup

import android.content.Context
import android.os.Looper
import app.errors.SdkConfig
import np.com.geniussystems.batabaran.response.Batabaran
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

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    private lateinit var backend: StubBackend
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = StubBackend.shared()
        SdkConfig.configure(context, backend.baseUrl(), null) {}
    }

    private fun load(baseUrl: String): ApiResult<TaggedValue<Batabaran>, APIError> {
        var result: ApiResult<TaggedValue<Batabaran>, APIError>? = null
        AppInitializer().loadServices("SER-1", baseUrl) { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun storesTheBaseUrlOfEachDiscoveredService() {
        val result = load(backend.baseUrl())

        assertTrue(result.isSuccessful)
        assertEquals(backend.baseUrl(), SdkConfig.baseUrl)
        assertEquals(backend.baseUrl(), PrefsHelper.getString(context, "resources", ""))
        assertEquals(backend.baseUrl(), PrefsHelper.getString(context, "launcher", ""))
        assertTrue(backend.log.any { it.startsWith("GET /SER-1") })
    }

    @Test
    fun anUnreachableDiscoveryServerIsReportedAsAnError() {
        val result = load("http://127.0.0.1:1/")

        assertTrue(result.isError)
        assertEquals("", PrefsHelper.getString(context, "auth", ""))
    }
}
