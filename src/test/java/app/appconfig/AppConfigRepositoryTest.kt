package app.appconfig

import android.os.Looper
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The settings' update check: the latest version of the app's slug, its apk on the backend; an unknown app is an error. */
@RunWith(RobolectricTestRunner::class)
class AppConfigRepositoryTest {

    private fun fetch(slug: String): ApiResult<TaggedValue<AppUpdateConfig>, APIError> {
        var result: ApiResult<TaggedValue<AppUpdateConfig>, APIError>? = null
        SdkConfig.instance.createResourceModule().fetchAppUpdateConfig2(slug) { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun theLatestVersionOfTheAppAndAnUnknownApp() {
        val backend = StubBackend.shared()
        SdkConfig.configure(RuntimeEnvironment.getApplication(), backend.baseUrl(), null) {}
        val latest = fetch("nettv-ratv").data.value
        assertEquals(13, latest.appVCode)
        assertEquals(backend.baseUrl() + "apps/nettv-ratv/dex-1.1.2.apk", latest.file)

        assertFalse(fetch("no-such-app").hasData())
    }
}
