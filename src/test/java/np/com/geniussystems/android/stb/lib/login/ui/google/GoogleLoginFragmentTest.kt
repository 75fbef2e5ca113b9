package np.com.geniussystems.android.stb.lib.login.ui.google

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.choice.ChoiceFragment
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import np.com.androidtv.NewLoginActivity
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.login.host.LoginActivityBaseTest.Companion.start

/**
 * Google login in the login host: the screen asks Google's sign-in for an account; the sign-in
 * service is not here, so the test answers for it, and a cancelled sign-in leads back to the start.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleLoginFragmentTest {

    @Test
    fun aCancelledSignInReturnsToTheChoiceScreen() {
        val login = start(NewLoginActivity::class.java, GoogleLoginFragment.newInstance(12, "google login"))

        val signIn = shadowOf(login).nextStartedActivityForResult
        assertTrue(signIn.intent.toString(), signIn.intent.toString().lowercase().replace("_", "").contains("signin"))
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ChoiceFragment)
    }
}
