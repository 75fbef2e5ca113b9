/*
 * Drives the SDK's auth and user modules against the stub backend, which is configured before each
 * test. After a successful login, the token type and access token are joined with a space and
 * stored under access_token, and only then is the user detail loaded. A wrong password must come
 * back as an error result with status 401, not as data.
 */
package app.auth2

import android.content.Context
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import np.com.androidtv.StubSignIn.answer
import np.com.androidtv.StubSignIn

/**
 * The SDK as the app joins it: MainApp configures SdkConfig, the password screen logs in through
 * its auth module (AuthViewModel.login), the token is stored as LoginImplementor stores it, then
 * the user module loads the user.
 */
@RunWith(RobolectricTestRunner::class)
class AuthApiTest {

    /**
     * The application context serves both as the SDK's configuration context and as the prefs
     * store for the token.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubSignIn.configure(context)
    }

    /**
     * Both tests send the same login model and change only the password. answer returns the result
     * the callback receives.
     */
    private fun login(password: String) = answer {
        SdkConfig.instance.createAuthModule().login(PasswordLoginModel(12, "demo", password, "STB0001"), it)
    }

    @Test
    fun aLoginThroughTheSdkGivesTheTokenThatLoadsTheUserDetail() {
        val login = login("demo1234")
        assertTrue(login.isSuccessful)
        assertEquals(200, login.data.status)
        val session = login.data.value
        // The value is stored as type, a space, then the token, for example Bearer followed by the
        // token text.
        PrefsHelper.putString(context, "access_token", "${session.tokenType} ${session.accessToken}")

        // The username and the "12" passed here match the username and the first argument of the
        // login model.
        val detail = answer { SdkConfig.instance.createUserModule().loadRemoteDevices("demo", "12", it) }
        assertTrue(detail.isSuccessful)
        assertEquals("demo", detail.data.value.username)
        assertEquals(1001, detail.data.value.userModel.id)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val login = login("wrong")
        assertTrue(login.isError)
        // A refusal carries the HTTP status in error.statusCode.
        assertEquals(401, login.error.statusCode)
    }
}
