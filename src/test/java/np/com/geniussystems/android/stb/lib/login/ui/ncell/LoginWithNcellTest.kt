package np.com.geniussystems.android.stb.lib.login.ui.ncell

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import stub.backend.routes.P1aRoutes

/**
 * The Ncell login in the login host: the number's services are looked up, an OTP is sent to it,
 * and the OTP signs in through AuthFragment.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWithNcellTest {

    @Test
    fun anNcellOtpSignsIn() {
        val host = start()
        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, LoginWithNcell.newInstance(12, "ncell login")).commitNow()
        host.requireViewById<EditText>(R.id.etMobileNumber).setText("9800000001")
        host.requireViewById<Button>(R.id.btnSubmit).performClick()

        val otps = backend.routes(P1aRoutes::class.java).otps
        waitFor { otps.containsKey("9800000001") }
        waitFor { host.requireViewById<EditText>(R.id.etMobileNumber).visibility == View.GONE }
        host.requireViewById<EditText>(R.id.etOtp).setText(otps["9800000001"])
        host.requireViewById<Button>(R.id.btnSubmit).performClick()

        waitFor { host.response != null }
        assertEquals("Bearer", host.response!!.tokenType)
    }
}
