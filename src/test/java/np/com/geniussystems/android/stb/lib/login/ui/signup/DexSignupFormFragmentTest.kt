package np.com.geniussystems.android.stb.lib.login.ui.signup

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.errors.SdkConfig
import app.ui2.PrefsDialogHelper
import np.com.androidtv.NewLoginActivity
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
import stub.backend.StubBackend
import stub.backend.routes.P1aRoutes

/** Signup from the login's choice screen: the form, the OTP sent to the mobile, then the one sent to the e-mail. */
@RunWith(RobolectricTestRunner::class)
class DexSignupFormFragmentTest {

    private lateinit var backend: StubBackend

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(backend.log.toString(), condition())
    }

    @Test
    fun aSignupVerifiesTheMobileAndTheEmailAndSignsTheNewAccountIn() {
        backend = StubBackend.shared()
        val app = RuntimeEnvironment.getApplication()
        SdkConfig.configure(app, backend.baseUrl(), null) {}
        PrefsDialogHelper.setPrefsViewed(app, true)
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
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
        waitFor { PrefsHelper.getString3(app, "refresh_token", "").isNotEmpty() }
        assertEquals("9811111111", AppUtils.getUsername(PrefsHelper.getString3(app, "access_token", "")))
        assertTrue(backend.log.any { it.contains("kyc/email/validate") })
    }
}
