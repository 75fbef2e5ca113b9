package np.com.geniussystems.android.stb.lib.login.ui.ntc

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.login.host.LoginActivityBaseTest.Companion.backend
import app.login.host.LoginActivityBaseTest.Companion.start
import app.login.host.LoginActivityBaseTest.Companion.waitFor
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The NTC login in the login host: the mobile's status check finds an activated account, whose
 * password then signs in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWithNTCTest {

    @Test
    fun anActivatedNumberSignsInWithItsPassword() {
        val host = start(LoginWithNTC())
        val phone = host.requireViewById<EditText>(R.id.edit_text)
        phone.setText("9800000001")
        phone.onEditorAction(EditorInfo.IME_ACTION_GO)

        val password = host.requireViewById<EditText>(R.id.input_edit_text)
        // an activated number's services are looked up as the screen turns to the password
        waitFor { backend.log.any { it.startsWith("GET /demo-12") } }
        password.setText("demo1234")
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)

        waitFor { host.response != null }
        assertEquals("Bearer", host.response!!.tokenType)
    }
}
