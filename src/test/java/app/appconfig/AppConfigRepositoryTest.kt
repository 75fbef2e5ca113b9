package app.appconfig

import app.errors.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import np.com.androidtv.StubSignIn.answer
import np.com.androidtv.StubSignIn

/** The settings' update check: the latest version of the app's slug, its apk on the backend; an unknown app is an error. */
@RunWith(RobolectricTestRunner::class)
class AppConfigRepositoryTest {

    private fun fetch(slug: String) = answer { SdkConfig.instance.createResourceModule().fetchAppUpdateConfig2(slug, it) }

    @Test
    fun theLatestVersionOfTheAppAndAnUnknownApp() {
        val backend = StubSignIn.configure()
        val latest = fetch("nettv-ratv").data.value
        assertEquals(13, latest.appVCode)
        assertEquals(backend.baseUrl() + "apps/nettv-ratv/dex-1.1.2.apk", latest.file)

        assertFalse(fetch("no-such-app").hasData())
    }
}
