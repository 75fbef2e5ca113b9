/*
 * Starts SystemStatsService for a box signed in through StubSignIn and waits for
 * LibraryServicesRoutes to record a frequent-stats post. Whether reseller 12 is in lockedResellers
 * decides the is_locked flag the service writes to SystemStatsPrefs. LockScreen follows that flag:
 * it keeps Back while the flag is set and finishes on resume once it is cleared. Two starts must
 * post once, and an access token of "null" posts nothing.
 */
package np.com.geniussystems.lib.systemstats.service

import android.view.KeyEvent
import app.device.util.SystemStatsPrefs
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import np.com.geniussystems.lib.systemstats.utils.LockScreen
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.StubBackend
import stub.backend.routes.LibraryServicesRoutes
import np.com.androidtv.StubSignIn

/** The device-stats service of a signed-in box, and the lock screen that the operator's lock opens. */
@RunWith(RobolectricTestRunner::class)
class SystemStatsServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The count is taken before the start, so the wait ends on this run's post and not on an
     * earlier one. Destroying the service lets the next call start it afresh.
     */
    private fun runStats(backend: StubBackend) {
        val before = backend.routes(LibraryServicesRoutes::class.java).frequentStats.size
        val service = Robolectric.buildService(SystemStatsService::class.java).create().startCommand(0, 1)
        awaitMain { backend.routes(LibraryServicesRoutes::class.java).frequentStats.size > before }
        service.destroy()
    }

    @Test
    fun sendsTheBoxStatsAndFollowsTheOperatorsLock() {
        val backend = StubSignIn.signIn(app)
        backend.routes(LibraryServicesRoutes::class.java).lockedResellers.add(12)
        val sent = backend.routes(LibraryServicesRoutes::class.java).frequentStats
        runStats(backend)
        // last() is the post from this run, and its serial field is read as a JSON string.
        assertEquals("STB0001", sent.last().get("serial").asString)
        assertTrue(SystemStatsPrefs.readBoolean("is_locked"))

        // home opens the lock screen while the flag holds: no key leaves it
        val lock = Robolectric.buildActivity(LockScreen::class.java).setup()
        assertTrue(lock.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(lock.get().isFinishing)

        backend.routes(LibraryServicesRoutes::class.java).lockedResellers.clear()
        runStats(backend)
        assertFalse(SystemStatsPrefs.readBoolean("is_locked"))
        // The lock screen checks the flag on resume, so the pause and resume after the second run
        // are what make it finish.
        lock.pause().resume()
        assertTrue(lock.get().isFinishing)
    }

    @Test
    fun aSecondStartWhileRunningSendsTheStatsOnce() {
        val backend = StubSignIn.signIn(app)
        val sent = backend.routes(LibraryServicesRoutes::class.java).frequentStats
        val before = sent.size
        // home starts the service on each onStart, also while it is already running
        val service = Robolectric.buildService(SystemStatsService::class.java).create().startCommand(0, 1).startCommand(0, 2)
        awaitMain { sent.size > before }
        // The half-second sleep gives a post from the second start time to arrive before the count
        // is checked.
        Thread.sleep(500)
        service.destroy()
        assertEquals(before + 1, sent.size)
    }

    @Test
    fun aBoxWithoutALoginSendsNothing() {
        val backend = StubBackend.shared()
        // The token is the four-letter string "null", not a Kotlin null.
        PrefsHelper.putString(app, "access_token", "null")
        val service = Robolectric.buildService(SystemStatsService::class.java).create().startCommand(0, 1)
        Thread.sleep(500)
        service.destroy()
        // The backend log is the failure message, so a failing run shows every request made.
        assertTrue(backend.log.toString(), backend.log.none { it.contains("stats") })
    }
}
