/*
 * Configures TrpSettings with a platform, global viewer details, a bearer token the stub issues
 * for reseller 12 and serial STB0001, and the trp and resources hosts. It then starts a channel
 * through the Trp instance and waits until the stub's LibraryServicesRoutes has recorded the
 * expected logs. Logs go out on timers run by the main looper, which Robolectric holds still, so
 * advanceUntil moves the looper's clock forward while the test waits for the backend to catch up.
 * sendEndLog closes the session, and the backend must have seen exactly one session whose logs
 * came in the order first, interim, end.
 */
package np.com.geniussystems.trp.data.core.trp

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpContentDetail
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpGlobal
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpPlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.Jwt
import stub.backend.StubBackend
import stub.backend.routes.LibraryServicesRoutes

@RunWith(RobolectricTestRunner::class)
class TrpTest {

    /** Lets time pass on the main looper, a second at a time, until the backend has [count] logs. */
    private fun advanceUntil(routes: LibraryServicesRoutes, count: Int) {
        // The deadline is 20 seconds of wall-clock time. If a log never arrives, the loop ends and
        // the assertions below fail instead of the test hanging.
        val deadline = System.currentTimeMillis() + 20_000
        while (routes.trpLogs.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            // The short real sleep gives a sent log time to reach the backend before the count is
            // checked again.
            Thread.sleep(20)
        }
    }

    @Test
    fun aChannelSessionSendsFirstInterimAndEndLogs() {
        val backend = StubBackend.shared()
        val routes = backend.routes(LibraryServicesRoutes::class.java)
        val params = JsonObject().apply { addProperty("reseller_id", 12); addProperty("serial", "STB0001") }
        TrpSettings.configure(
            TrpPlatform(1, "smart-atv", "15", "uid-1", "DEX"),
            TrpGlobal(System.currentTimeMillis(), 1, 12, "demo", "STB0001", null),
            "Bearer " + Jwt.issue(params, "access", 3600),
            "https://trp.tvportal.example/",
            "https://resources.tvportal.example/"
        )
        val trp = Trp.obtain(RuntimeEnvironment.getApplication())
        trp.startContent(TrpContentDetail.createChannel(5, "News 24", "News", "no", "dex", null))

        advanceUntil(routes, 1)   // the first log waits start_time_for_log seconds
        advanceUntil(routes, 2)   // the first interim follows after the same wait
        trp.sendEndLog(TrpInterim(), terminate = true)
        advanceUntil(routes, 3)

        assertEquals(1, routes.trpSessions.size)
        assertEquals(listOf("first", "interim", "end"), routes.trpSessions.values.first())
        assertEquals("first /api/logs/v1/first-logs", routes.trpLogs[0].substringBeforeLast(' '))
    }
}
