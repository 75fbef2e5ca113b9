package np.com.geniussystems.android.stb.lib.login.ui.phonenumber

import app.login.host.LoginActivityBaseTest.Companion.start
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.login.host.LoginActivityBaseTest.Companion.otpSignIn

/**
 * The phone login in the login host: the mobile number finds the account's box, an OTP is sent to
 * it, and the OTP signs in through AuthFragment.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWithPhoneFragmentTest {

    @Test
    fun anOtpSentToTheMobileSignsIn() {
        start(LoginWithPhoneFragment()).otpSignIn(R.id.etMobileNo, R.id.continueButton)
    }
}
