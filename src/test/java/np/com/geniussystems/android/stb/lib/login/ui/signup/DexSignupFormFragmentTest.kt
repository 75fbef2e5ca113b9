package np.com.geniussystems.android.stb.lib.login.ui.signup

import android.os.Looper
import android.view.View
import android.widget.EditText
import np.com.androidtv.NewLoginActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.routes.P1aRoutes
import app.login.host.LoginActivityBaseTest.Companion.backend
import app.login.host.LoginActivityBaseTest.Companion.waitFor
import app.login.host.LoginActivityBaseTest.Companion.start

/** Signup from the login's choice screen: the form, the OTP sent to the mobile, then the one sent to the e-mail. */
@RunWith(RobolectricTestRunner::class)
class DexSignupFormFragmentTest {

    @Test
    fun aSignupVerifiesTheMobileAndTheEmailAndSignsTheNewAccountIn() {
        val login = start(NewLoginActivity::class.java)
        login.requireViewById<View>(R.id.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        mapOf(R.id.etFirstName to "Sita", R.id.etLastName to "Rai", R.id.etMobile to "9811111111",
            R.id.etEmail to "sita@example.com", R.id.etCoupon to "WELCOME2026", R.id.etPassword to "sita1234")
            .forEach { (id, text) -> login.requireViewById<EditText>(id).setText(text) }
        login.requireViewById<View>(R.id.btnSubmit).performClick()
        val otps = backend.routes(P1aRoutes::class.java).otps
        waitFor { login.findViewById<View>(R.id.codeInput) != null && otps.containsKey("9811111111") }
        login.requireViewById<EditText>(R.id.codeInput).setText(otps["9811111111"])
        login.requireViewById<View>(R.id.verifyButton).performClick()

        waitFor { login.findViewById<View>(R.id.otpInput) != null && otps.containsKey("sita@example.com") }
        login.requireViewById<EditText>(R.id.otpInput).setText(otps["sita@example.com"])
        login.requireViewById<View>(R.id.verifyButton).performClick()
        waitFor { PrefsHelper.getString3(login, "refresh_token", "").isNotEmpty() }
        assertEquals("9811111111", AppUtils.getUsername(PrefsHelper.getString3(login, "access_token", "")))
        assertTrue(backend.log.any { it.contains("kyc/email/validate") })
    }
}
