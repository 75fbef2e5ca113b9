package app.auth2

import android.content.Context
import android.os.Looper
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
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

/**
 * The SDK as the app joins it: MainApp configures SdkConfig, the password screen logs in through
 * its auth module (AuthViewModel.login), the token is stored as LoginImplementor stores it, then
 * the user module loads the user.
 */
@RunWith(RobolectricTestRunner::class)
class AuthApiTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val backend = StubBackend.shared()
        SdkConfig.configure(context, backend.baseUrl(), null) {}
    }

    private fun <T> await(call: ((ApiResult<TaggedValue<T>, APIError>) -> Unit) -> Unit): ApiResult<TaggedValue<T>, APIError> {
        var result: ApiResult<TaggedValue<T>, APIError>? = null
        call { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    private fun login(password: String) = await<LoginResponse> {
        SdkConfig.instance.createAuthModule().login(PasswordLoginModel(12, "demo", password, "STB0001"), it)
    }

    @Test
    fun aLoginThroughTheSdkGivesTheTokenThatLoadsTheUserDetail() {
        val login = login("demo1234")
        assertTrue(login.isSuccessful)
        assertEquals(200, login.data.status)
        val session = login.data.value
        PrefsHelper.putString(context, "access_token", "${session.tokenType} ${session.accessToken}")

        val detail = await<UserDetailModel> { SdkConfig.instance.createUserModule().loadRemoteDevices("demo", "12", it) }
        assertTrue(detail.isSuccessful)
        assertEquals("demo", detail.data.value.username)
        assertEquals(1001, detail.data.value.userModel.id)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val login = login("wrong")
        assertTrue(login.isError)
        assertEquals(401, login.error.statusCode)
    }
}
