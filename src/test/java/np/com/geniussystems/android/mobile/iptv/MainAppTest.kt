package np.com.geniussystems.android.mobile.iptv

import com.google.firebase.FirebaseApp
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start as the host runs it from the manifest: Hilt_MainApp builds the checked-in Hilt
 * component, injects MainApp, and MainApp.onCreate sets up the config (pointed at the backend by the
 * one setting), Firebase from its resource values, and the static context.
 */
@RunWith(RobolectricTestRunner::class)
class MainAppTest {
    @Test
    fun startsThroughItsHiltComponentAndSetsUpTheConfig() {
        val app = RuntimeEnvironment.getApplication() as MainApp
        assertSame(app, MainApp.context)
        assertEquals(Endpoints.backend("https://btbn.mydex.tv/"), app.appConfig.baseUrl)
        assertEquals(13, app.appConfig.versionCode)
        // The component hands out one StbConfig: the one injected is the one the config keeps.
        assertSame(app.stbConfig, app.appConfig.stbConfig)
        assertEquals("dex-local-build", FirebaseApp.getInstance().options.projectId)
    }
}
