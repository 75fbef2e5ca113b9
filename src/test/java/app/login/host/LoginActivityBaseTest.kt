package app.login.host

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.choice.ChoiceFragment
import app.error.ErrorFragment
import app.ui2.PrefsDialogHelper
import app.walkthrough.WalkthroughFragment
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.lib.login.ui.password.DexForgotPasswordFragment
import np.com.geniussystems.android.stb.lib.login.ui.password.DexLoginFragment
import np.com.geniussystems.android.stb.lib.login.ui.walkthrough.WalkthroughData
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stub.backend.StubBackend
import stub.backend.routes.AccountRoutes
import np.com.androidtv.StubSignIn.idleUntil
import android.view.View
import androidx.fragment.app.FragmentActivity
import np.com.androidtv.StubSignIn

/**
 * The login screens as LoginActivityBase hosts them: walkthrough, choice, the Dex e-mail/mobile and
 * password login through AuthFragment against the stub backend, its refusal on the error screen,
 * and the password reset.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityBaseTest {

    /** A host as NewLoginActivity makes it: the choice screen first, the login response kept. */
    class Host : LoginActivityBase() {
        var response: LoginResponse? = null
        override fun getWalkthroughData(): List<WalkthroughData> = listOf()
        override fun createInitialFragment(): LoginFragmentBase = ChoiceFragment.create()
        override fun isNewSignupFlow(): Boolean = true
        override fun handleBack(activity: Activity): Boolean = false
        override fun forwardLoginResponse(result: LoginResponse) { response = result }
        override fun forwardLoginCompletion(result: LoginResponse) {}
        override fun login(payload: Any?, username: String, password: String, resellerId: String,
                           resellerName: String, subscriberId: String, phone: String) {}
    }

    companion object {
        /** The stub backend of the running test (StubBackend.shared() resets it on each call). */
        lateinit var backend: StubBackend

        fun start(fragment: Fragment? = null, walkthroughSeen: Boolean = true): Host = start(Host::class.java, fragment, walkthroughSeen)

        /** A login host of the type (the test's, or the app's NewLoginActivity), showing the fragment if one is given. */
        fun <A : FragmentActivity> start(type: Class<A>, fragment: Fragment? = null, walkthroughSeen: Boolean = true): A {
            val app = RuntimeEnvironment.getApplication()
            backend = StubSignIn.configure(app)
            PrefsDialogHelper.setPrefsViewed(app, walkthroughSeen)
            // the keypads' click sound: the shadow player knows no media unless told
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
            val host = Robolectric.buildActivity(type).setup().get()
            fragment?.let { host.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, it).commitNow() }
            return host
        }

        fun Host.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

        /** Runs the main looper until the condition holds (network replies arrive on other threads). */
        fun waitFor(condition: () -> Boolean) = assertTrue(backend.log.toString(), idleUntil(done = condition))

        /** A number typed in the field, then the OTP the backend sent it, each sent with the button, sign in. */
        fun Host.otpSignIn(number: Int, button: Int) {
            requireViewById<EditText>(number).setText("9800000001")
            requireViewById<Button>(button).performClick()
            val otps = backend.routes(AccountRoutes::class.java).otps
            waitFor { otps.containsKey("9800000001") }
            waitFor { requireViewById<EditText>(number).visibility == View.GONE }
            requireViewById<EditText>(R.id.etOtp).setText(otps["9800000001"])
            requireViewById<Button>(button).performClick()
            waitFor { response != null }
            assertEquals("Bearer", response!!.tokenType)
        }
    }

    private fun Host.dexLogin(user: String, password: String) {
        requireViewById<Button>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is DexLoginFragment)
        requireViewById<EditText>(R.id.usernameInput).setText(user)
        requireViewById<EditText>(R.id.passwordInput).setText(password)
        requireViewById<Button>(R.id.loginButton).performClick()
    }

    @Test
    fun theWalkthroughEndsOnTheChoiceScreen() {
        val host = start(walkthroughSeen = false)
        assertTrue(host.shown() is WalkthroughFragment)
        host.requireViewById<Button>(R.id.walkthroughNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.shown() is ChoiceFragment)
        assertTrue(PrefsDialogHelper.isPrefsViewed(host))
    }

    @Test
    fun aDexLoginHandsTheTokenToTheHost() {
        val host = start()
        host.dexLogin("demo@example.com", "demo1234")
        waitFor { host.response != null }
        assertEquals("Bearer", host.response!!.tokenType)
    }

    @Test
    fun aWrongPasswordShowsTheRefusal() {
        val host = start()
        host.dexLogin("demo@example.com", "wrong")
        waitFor { host.shown() is ErrorFragment }
        assertEquals("ERROR: 401", host.requireViewById<TextView>(R.id.errorText).text.toString())
        assertTrue(host.response == null)
    }

    @Test
    fun aPasswordResetReturnsToTheLogin() {
        val host = start()
        host.navigate(AuthState.DexForgotPassword)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.shown() is DexForgotPasswordFragment)
        host.requireViewById<EditText>(R.id.email).setText("demo@example.com")
        host.requireViewById<Button>(R.id.submitButton).performClick()
        waitFor { host.shown() is DexLoginFragment }
    }
}
