package app.api

import android.os.Looper
import app.errors.SdkConfig
import java.util.Base64
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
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
class NimbleTokenTest {

    private fun fetch(): Pair<Int, String?> {
        var outcome: Pair<Int, String?>? = null
        SdkConfig.instance.createApiService().fetchNimbleToken { result ->
            outcome = if (result.hasData()) result.getData().status to result.getData().value.nimbleToken else -1 to null
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return outcome!!
    }

    @Test
    fun aSignedInBoxGetsATimeLimitedStreamToken() {
        StubBackend.shared()
        val app = RuntimeEnvironment.getApplication()
        SdkConfig.configure(app, Endpoints.authUrl) {}
        PrefsHelper.putString(app, "access_token", "null")
        assertEquals(-1, fetch().first)   // no session, no token

        val login = RetrofitClient.buildRetrofit(Endpoints.authUrl).create(ApiInterface::class.java)
            .login(PasswordLoginModel(12, "demo", "demo1234", "STB0001")).execute().body()!!
        PrefsHelper.putString(app, "access_token", "${login.tokenType} ${login.accessToken}")
        val (status, token) = fetch()
        assertEquals(200, status)
        val signed = String(Base64.getDecoder().decode(token))
        assertTrue(signed, signed.contains("hash_value=") && signed.endsWith("validminutes=20"))
    }
}
