package np.com.geniussystems.android.stb.lib.login.ui.phonenumber

import android.view.View
import android.widget.Button
import android.widget.EditText
import app.login.host.LoginActivityBaseTest.Companion.backend
import app.login.host.LoginActivityBaseTest.Companion.start
import app.login.host.LoginActivityBaseTest.Companion.waitFor
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.routes.P1aRoutes

/**
 * The phone login in the login host: the mobile number finds the account's box, an OTP is sent to
 * it, and the OTP signs in through AuthFragment.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWithPhoneFragmentTest {

    @Test
    fun anOtpSentToTheMobileSignsIn() {
        val host = start()
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, LoginWithPhoneFragment()).commitNow()
        host.requireViewById<EditText>(R.id.etMobileNo).setText("9800000001")
        host.requireViewById<Button>(R.id.continueButton).performClick()

        val otps = backend.routes(P1aRoutes::class.java).otps
        waitFor { otps.containsKey("9800000001") }
        waitFor { host.requireViewById<EditText>(R.id.etMobileNo).visibility == View.GONE }
        host.requireViewById<EditText>(R.id.etOtp).setText(otps["9800000001"])
        host.requireViewById<Button>(R.id.continueButton).performClick()

        waitFor { host.response != null }
        assertEquals("Bearer", host.response!!.tokenType)
    }
}
