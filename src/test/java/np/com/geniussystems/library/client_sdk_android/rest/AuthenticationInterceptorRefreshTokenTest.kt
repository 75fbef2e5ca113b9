/*
 * Tests the Retrofit client's token refresh against the StubBackend. A real login stores tokens
 * through PrefsHelper, then the access token is altered so the backend rejects it. With a valid
 * stored refresh token, getRemoteDevices succeeds and the access token is replaced. With a bad
 * one, the call ends in 401, the access token becomes the string "null", and the SdkConfig
 * callback runs once.
 */
package np.com.geniussystems.library.client_sdk_android.rest

import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class AuthenticationInterceptorRefreshTokenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    /**
     * Counts calls of the callback given to SdkConfig.configure in setUp. JUnit makes a new
     * instance per test, so the count starts at 0 in each.
     */
    private var revoked = 0

    @Before
    fun setUp() {
        backend = StubBackend.shared()
        SdkConfig.configure(app, Endpoints.authUrl) { revoked += 1 }
    }

    private fun api() = RetrofitClient.buildRetrofit(Endpoints.authUrl).create(ApiInterface::class.java)

    /** Logs in as the demo subscriber, then leaves a token the backend no longer accepts. */
    private fun loginThenExpireToken(): String {
        val login = api().login(PasswordLoginModel(12, "demo", "demo1234", "dev-1")).execute().body()!!
        // The stored value is the whole header text: the token type, a space, then the access
        // token.
        val token = "${login.tokenType} ${login.accessToken}"
        // The signature's last two characters changed (to "yy" where they happen to be "xx").
        val rejected = token.dropLast(2) + if (token.endsWith("xx")) "yy" else "xx"
        PrefsHelper.putString(app, "access_token", rejected)
        PrefsHelper.putString(app, "refresh_token", login.refreshToken)
        return rejected
    }

    @Test
    fun aRejectedTokenIsRefreshedAndTheCallRetried() {
        val rejected = loginThenExpireToken()
        val detail = api().getRemoteDevices("demo", "12")!!.execute()
        assertEquals(200, detail.code())
        assertNotEquals(rejected, PrefsHelper.getString(app, "access_token", ""))
        assertEquals(0, revoked)
    }

    @Test
    fun aFailedRefreshClearsTheSessionAndRevokesAuth() {
        loginThenExpireToken()
        // Only the refresh token is replaced; the access token stays the rejected one, so the call
        // still needs a refresh.
        PrefsHelper.putString(app, "refresh_token", "not-a-refresh-token")
        val detail = api().getRemoteDevices("demo", "12")!!.execute()
        assertEquals(401, detail.code())
        assertEquals("null", PrefsHelper.getString(app, "access_token", ""))
        assertEquals(1, revoked)
    }
}
