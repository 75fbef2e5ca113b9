/*
 * Walks a whole signup in NewLoginActivity under a landscape 960x540dp configuration. The form is
 * filled and submitted. The mobile's and the e-mail's OTPs are read from the stub backend's
 * AccountRoutes and typed in, the e-mail one wrong first. The test then checks the started
 * TVMainActivity, the stored token's username and serial and the count of e-mail validations.
 * Last, it builds that activity from the captured intent and waits for its NewDesignFragment's
 * grid to show a first item.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import np.com.androidtv.NewLoginActivity
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.main.TVMainActivity
import np.com.androidtv.ui.update.NewDesignFragment
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.backend.routes.AccountRoutes
import app.login.host.LoginActivityBaseTest.Companion.backend
import app.login.host.LoginActivityBaseTest.Companion.waitFor
import app.login.host.LoginActivityBaseTest.Companion.start

/**
 * Signup from the login's choice screen: the form, the OTP sent to the mobile, then the one sent to the
 * e-mail (a wrong one first), and home for the new account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class DexSignupFormFragmentTest {

    @Test
    fun aSignupVerifiesTheMobileAndTheEmailAndReachesHome() {
        val login = start(NewLoginActivity::class.java)
        // the box's unique id, which the signup registers as its serial
        Settings.Secure.putString(login.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // Clicking cancel on the first screen and idling the main looper brings up the form whose
        // fields are filled next.
        login.requireViewById<View>(R.id.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        mapOf(R.id.etFirstName to "Sita", R.id.etLastName to "Rai", R.id.etMobile to "9811111111",
            R.id.etEmail to "sita@example.com", R.id.etCoupon to "WELCOME2026", R.id.etPassword to "sita1234")
            .forEach { (id, text) -> login.requireViewById<EditText>(id).setText(text) }
        login.requireViewById<View>(R.id.btnSubmit).performClick()
        // Maps a mobile number or an e-mail to the code the stub sent it; the waits below read it
        // live, as entries appear.
        val otps = backend.routes(AccountRoutes::class.java).otps
        // Both conditions are needed, since the code screen and the sent OTP may appear in either
        // order.
        waitFor { login.findViewById<View>(R.id.codeInput) != null && otps.containsKey("9811111111") }
        // Types the code the stub sent to the mobile, read back from the same map.
        login.requireViewById<EditText>(R.id.codeInput).setText(otps["9811111111"])
        login.requireViewById<View>(R.id.verifyButton).performClick()

        waitFor { login.findViewById<View>(R.id.otpInput) != null && otps.containsKey("sita@example.com") }
        val otp = otps["sita@example.com"]!!
        // a wrong code is refused, and the signup goes on with the right one
        login.requireViewById<EditText>(R.id.otpInput).setText("%06d".format((otp.toInt() + 1) % 1_000_000))
        login.requireViewById<View>(R.id.verifyButton).performClick()
        // Waits for the refused validation to reach the backend and for the verify button to be
        // enabled again, so the next click is taken.
        waitFor { backend.log.any { it.contains("kyc/email/validate") } && login.requireViewById<View>(R.id.verifyButton).isEnabled }
        login.requireViewById<EditText>(R.id.otpInput).setText(otp)
        login.requireViewById<View>(R.id.verifyButton).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity below takes it.
        waitFor { app.peekNextStartedActivity() != null }
        val home = app.nextStartedActivity
        assertEquals(TVMainActivity::class.java.name, home.component!!.className)
        val token = PrefsHelper.getString(login, "access_token", "")
        assertEquals("9811111111", AppUtils.getUsername(token))
        // The serial in the token is the ANDROID_ID set at the start.
        assertEquals("a1b2c3d4e5f60718", AppUtils.getSerial(token))
        // Two validations: the refused wrong code and the accepted right one.
        assertEquals(2, backend.log.count { it.contains("kyc/email/validate") })

        // home opens for the new account, its apps row from the backend
        val main = Robolectric.buildActivity(TVMainActivity::class.java, home).setup().get()
        // The cast throws if the container holds any other fragment.
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NewDesignFragment
        // Up to 20 seconds for the grid's first position to get a view holder, meaning the
        // backend's apps row was bound; the backend log is the failure message.
        assertTrue(backend.log.toString(), idleUntil(20) { fragment.binding?.gridView?.findViewHolderForAdapterPosition(0) != null })
    }
}
