package np.com.geniussystems.android.stb.lib.login.ui.authentication

import androidx.fragment.app.FragmentActivity
import app.login.host.AuthState
import contract.LoginHost
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertTrue
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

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
        StubSignIn.configure()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AuthFragment.newInstance(PasswordLoginModel(12, "demo", "demo1234", "STB0001")))
            .commitNow()

        assertTrue(idleUntil { host.response != null })
        assertEquals("Bearer", host.response!!.tokenType)
    }

    /** The view made again (the fragment detached and attached, as a back stack does) sends no second look-up or login. */
    @Test
    fun aViewMadeAgainLogsInNoSecondTime() {
        val backend = StubSignIn.configure()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = AuthFragment.newInstance(PasswordLoginModel(12, "demo", "demo1234", "STB0001"))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(idleUntil { host.response != null })
        idleUntil(2) { false }
        val sent = backend.log.size

        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        idleUntil(3) { false }
        assertEquals(backend.log.drop(sent).toString(), sent, backend.log.size)
    }
}
