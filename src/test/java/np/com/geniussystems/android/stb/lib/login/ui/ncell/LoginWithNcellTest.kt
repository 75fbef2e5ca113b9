package np.com.geniussystems.android.stb.lib.login.ui.ncell

import app.login.host.LoginActivityBaseTest.Companion.start
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.login.host.LoginActivityBaseTest.Companion.otpSignIn

/**
 * The Ncell login in the login host: the number's services are looked up, an OTP is sent to it,
 * and the OTP signs in through AuthFragment.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWithNcellTest {

    @Test
    fun anNcellOtpSignsIn() {
        start(LoginWithNcell.newInstance(12, "ncell login")).otpSignIn(R.id.etMobileNumber, R.id.btnSubmit)
    }
}
