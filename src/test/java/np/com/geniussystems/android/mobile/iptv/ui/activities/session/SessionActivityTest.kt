/*
 * Drives SessionActivity the way a rejected login reaches it. Three logins go to the shared stub
 * backend, and the third is answered with 400 and a list of sessions, which Gson parses and
 * SessionHolder receives before the screen opens. The guided step is expected to show a title
 * action followed by one action for each session. Clicking a session revokes it on the backend and
 * leads to TVMainActivity. A second test recreates the activity and checks that exactly one
 * SessionFragment remains and still shows the error message.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session

import android.content.Intent
import app.session.SessionHolder
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import np.com.androidtv.main.TVMainActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.library.client_sdk_android.model.login.UserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.backend.StubBackend
import stub.backend.routes.CoreRoutes

/**
 * The older login-limit screen (a guided step with one revoke action a session), opened as the
 * login presenter opens the limit screen when the backend answers 400 with the account's sessions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class SessionActivityTest {

    /**
     * Posts the JSON login body by hand and returns the status together with the text of whichever
     * stream carries the body. HttpURLConnection throws from getInputStream for codes of 400 and
     * above, which is why the errorStream branch exists.
     */
    private fun login(backend: StubBackend, device: String): Pair<Int, String> {
        val http = URL(backend.baseUrl() + "v2/subscribers/login").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write("""{"username":"demo","password":"demo1234","device_id":"$device"}""".toByteArray()) }
        val stream = if (http.responseCode < 400) http.inputStream else http.errorStream
        return http.responseCode to stream.bufferedReader().readText()
    }

    @Test
    fun listsTheSessionsAsRevokeActionsAndRevokingOneGoesHome() {
        val backend = StubBackend.shared()
        // These two logins take the account's sessions, so the third device is refused; the lists
        // asserted below follow this login order.
        login(backend, "living-room")
        login(backend, "bedroom")
        val (code, body) = login(backend, "this-box")
        assertEquals(400, code)
        val full = Gson().fromJson(body, SessionResponse::class.java)
        // SessionHolder is filled before the activity is built, and the intent below carries no
        // sessions of its own.
        SessionHolder.sessions.value = full.sessionModel

        val intent = Intent(RuntimeEnvironment.getApplication(), SessionActivity::class.java)
            .putExtra("error_message", full.message)
            .putExtra("is_from_login", true)
            .putExtra("user_detail_model", UserLoginModel("demo", "demo1234", 12, "this-box"))
        val screen = Robolectric.buildActivity(SessionActivity::class.java, intent).setup().get()
        val step = screen.supportFragmentManager.findFragmentById(R.id.container) as SessionFragment
        // The first action is a title, so the session actions start at index 1.
        assertEquals(listOf("Active Login Session", "living-room", "bedroom"), step.actions.map { it.title.toString() })

        // actions[1] is living-room. Revoking it should leave bedroom and the new this-box session
        // on the backend.
        step.onGuidedActionClicked(step.actions[1])
        // awaitMain is given 20_000 here, more than the other tests pass, so that the revoke and
        // the follow-up login can finish before the home activity is looked for.
        awaitMain(20_000) { shadowOf(screen).peekNextStartedActivity()?.component?.className == TVMainActivity::class.java.name }
        assertEquals(listOf("bedroom", "this-box"), backend.routes(CoreRoutes::class.java).sessions(1001).map { it.get("device_id").asString })
    }

    @Test
    fun theLimitMessageIsKeptWhenTheScreenIsRecreated() {
        // SessionHolder is shared across tests, so it is cleared here to keep an earlier test's
        // sessions out of this screen.
        SessionHolder.sessions.value = emptyList()
        val intent = Intent(RuntimeEnvironment.getApplication(), SessionActivity::class.java)
            .putExtra("error_message", "Too many devices")
        val controller = Robolectric.buildActivity(SessionActivity::class.java, intent).setup()
        // recreate() destroys and rebuilds the activity while the fragment manager restores its
        // fragments. The assertion expects exactly one SessionFragment afterwards, so the activity
        // must not add a second one on top of the restored one.
        controller.recreate()
        val steps = controller.get().supportFragmentManager.fragments.filterIsInstance<SessionFragment>()
        assertEquals(listOf("Too many devices"), steps.map { it.guidanceStylist.descriptionView.text.toString() })
    }
}
