/*
 * Checks SessionExpiredActivity in two ways. The first goes through a full app run: two other
 * devices already hold the account's sessions, so a login made through AppRun ends on this screen.
 * The second launches the screen directly with a prepared session and a retry login model. In the
 * first test, the list shows the existing devices in login order, and clicking one revokes it and
 * leads home. In the second, the stub backend has no such session, so the click leaves the screen
 * open with a "Session not found" toast, and back returns to NewLoginActivity.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session

import android.content.Intent
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import app.session.SessionHolder
import np.com.androidtv.NewLoginActivity
import np.com.androidtv.main.TVMainActivity
import np.com.geniussystems.android.mobile.iptv.AppRun
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.library.client_sdk_android.model.login.DexLoginModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import stub.backend.StubBackend
import stub.backend.routes.CoreRoutes

/** The login-limit screen, reached as the app reaches it: a login to an account whose sessions are all taken. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class SessionExpiredActivityTest {

    /** A login of the same account on another box. */
    private fun loginElsewhere(backend: StubBackend, device: String) {
        // This helper requires a 200 answer, so setup stops at once if the backend refuses one of
        // these logins.
        val http = URL(backend.baseUrl() + "v2/subscribers/login").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write("""{"username":"demo","password":"demo1234","device_id":"$device"}""".toByteArray()) }
        assertEquals(200, http.responseCode)
    }

    @Test
    fun aFullAccountListsItsSessionsAndRevokingOneGoesHome() {
        val backend = StubBackend.shared()
        loginElsewhere(backend, "living-room")
        loginElsewhere(backend, "bedroom")
        val run = AppRun("session-limit")
        run.login("demo@example.com", "demo1234") // the retry sends it back as the e-mail, not as mobile_no

        // The list of screens and the backend log serve as the failure message, so a timeout shows
        // where the run actually went.
        assertTrue(run.screens.toString() + backend.log, run.waitFor { run.current is SessionExpiredActivity })
        val screen = run.current as SessionExpiredActivity
        val list = screen.binding.recyclerView
        // Rows are only bound after layout, so the test waits for position 1 to have a view holder
        // before it reads both rows.
        assertTrue(run.waitFor { list.findViewHolderForAdapterPosition(1) != null })
        run.show()
        val shown = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.session_device_id)!!.text.toString() }
        assertEquals(listOf("living-room", "bedroom"), shown)

        // Position 0 is living-room. Revoking it should leave two sessions, with bedroom first and
        // this run's own session after it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(run.screens.toString() + backend.log, run.waitFor { run.current is TVMainActivity })
        val devices = backend.routes(CoreRoutes::class.java).sessions(1001).map { it.get("device_id").asString }
        assertEquals(2, devices.size)
        assertEquals("bedroom", devices[0])
    }

    @Test
    fun aSessionClosedMeanwhileIsReportedAndBackReturnsToLogin() {
        StubBackend.shared()
        // The session id 999 matches the retry model's sessionId below. The stub backend never
        // created a session with this id, so the revoke is expected to fail.
        SessionHolder.sessions.value = listOf(SessionModel(999, 1001, "", "smart-atv", "kitchen", "2026-01-05 10:00:00", "2026-01-05 10:00:00", 1))
        val intent = Intent(RuntimeEnvironment.getApplication(), SessionExpiredActivity::class.java)
            .putExtra("is_from_login", true)
            .putExtra("error_message", "Too many devices")
            .putExtra("dex_login_model", DexLoginModel(mobileNo = "9800000001", password = "demo1234", type = "retry", sessionId = "999"))
        val screen = Robolectric.buildActivity(SessionExpiredActivity::class.java, intent).setup().get()
        val list = screen.binding.recyclerView
        awaitMain { list.findViewHolderForAdapterPosition(0) != null }

        // This click must not finish the screen, because the revoke fails.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Session not found"))
        // A failed revoke leaves the screen open.
        assertFalse(screen.isFinishing)

        // When the screen was opened from login, back starts NewLoginActivity and finishes this
        // screen.
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(NewLoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
