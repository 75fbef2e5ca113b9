package np.com.geniussystems.android.stb.lib.login.ui.google

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.choice.ChoiceFragment
import app.errors.SdkConfig
import app.ui2.PrefsDialogHelper
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import np.com.androidtv.NewLoginActivity
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * Google login in the login host: the screen asks Google's sign-in for an account; the sign-in
 * service is not here, so the test answers for it, and a cancelled sign-in leads back to the start.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleLoginFragmentTest {

    @Test
    fun aCancelledSignInReturnsToTheChoiceScreen() {
        val backend = StubBackend.shared()
        val app = RuntimeEnvironment.getApplication()
        SdkConfig.configure(app, backend.baseUrl(), null) {}
        PrefsDialogHelper.setPrefsViewed(app, true)
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        login.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, GoogleLoginFragment.newInstance(12, "google login"))
            .commitNow()

        val signIn = shadowOf(login).nextStartedActivityForResult
        assertTrue(signIn.intent.toString(), signIn.intent.toString().lowercase().replace("_", "").contains("signin"))
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ChoiceFragment)
    }
}
