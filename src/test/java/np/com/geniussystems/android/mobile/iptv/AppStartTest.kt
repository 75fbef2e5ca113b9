package np.com.geniussystems.android.mobile.iptv

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.backend.StubBackend

/**
 * The app from its launcher, as a new user meets it: splash, the login screens, a login with a user of
 * the stub backend's data, then home. Each screen is printed and drawn (AppRun); the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class AppStartTest {

    private fun AppRun.on(name: String) = waitFor { current?.javaClass?.simpleName == name }

    @Test
    fun aNewUserLogsInAndReachesHome() {
        val backend = StubBackend.shared()
        val run = AppRun()
        run.login("demo@example.com", "demo1234")
        assertTrue(run.screens.toString() + backend.log, run.on("TVMainActivity"))
        run.waitFor(3) { false }
        run.show()
        println("backend served: " + backend.log)
        assertEquals("SplashActivity", run.screens.first())
        assertEquals("TVMainActivity", run.current!!.javaClass.simpleName)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        StubBackend.shared()
        val run = AppRun("start-wrong-password")
        run.login("demo@example.com", "wrong")
        val login = run.current!!
        assertTrue(run.waitFor { login.findViewById<TextView>(R.id.errorText)?.isShown == true })
        run.show()
        assertEquals("ERROR: 401", login.requireViewById<TextView>(R.id.errorText).text.toString())
        assertFalse(run.screens.contains("TVMainActivity"))
    }
}
