package np.com.geniussystems.android.stb.lib.login.ui.authentication

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.errors.SdkConfig
import app.login.host.AuthState
import contract.LoginHost
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * The auto-login screen hosted as LoginActivityBase hosts it (AuthState.Authentication puts
 * AuthFragment.newInstance(loginModel) in the host): it looks up the services, logs in demo/demo1234
 * against the stub backend and hands the login response to the host.
 */
@RunWith(RobolectricTestRunner::class)
class AuthFragmentTest {

    class Host : FragmentActivity(), LoginHost {
        var response: LoginResponse? = null
        override fun navigate(type: AuthState) {}
        override fun forwardLoginResponse(result: LoginResponse) { response = result }
        override fun forwardLoginCompletion(result: LoginResponse) {}
        override fun login(payload: Any?, username: String, password: String, resellerId: String,
                           resellerName: String, subscriberId: String, phone: String) {}
    }

    @Test
    fun aPasswordLoginReachesTheHost() {
        val backend = StubBackend.shared()
        SdkConfig.configure(RuntimeEnvironment.getApplication(), backend.baseUrl(), null) {}
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AuthFragment.newInstance(PasswordLoginModel(12, "demo", "demo1234", "STB0001")))
            .commitNow()

        val deadline = System.currentTimeMillis() + 10_000
        while (host.response == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(host.response)
        assertEquals("Bearer", host.response!!.tokenType)
    }
}
