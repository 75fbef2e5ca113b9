/*
 * Drives a ZenOcxCDR for video "vid-7" through play, pause and play, then waits until the backend
 * holds at least three play events. It checks their names and the video they report, then disposes
 * the reporter.
 */
package np.com.geniussystems.android.cdr.lib

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.Jwt
import stub.backend.StubBackend
import stub.backend.routes.ViewingRoutes
import np.com.androidtv.StubSignIn.idleUntil

@RunWith(RobolectricTestRunner::class)
class ZenOcxCDRTest {
    private val backend = StubBackend.shared()
    private val token = Jwt.issue(JsonObject().apply { addProperty("serial", "STB0001") }, "access", 3600)

    private fun waitFor(what: String, done: () -> Boolean) = assertTrue(what + ": " + backend.log, idleUntil(done = done))

    @Test
    fun reportsPlayEventsOfAVideo() {
        val zen = ZenOcxCDR(AuthConfig(backend.baseUrl(), token),
            ZenOCXConfig("vid-7", "1", "session-1", startHeartBeatDuration = 10), null)
        // One call per expected event: a start, a pause, and a resume.
        zen.play()
        zen.pause()
        zen.play()
        val events = backend.routes(ViewingRoutes::class.java).playEvents
        // playEvents is the backend's live list and fills as the reports arrive, so it is polled.
        waitFor("three events") { events.size >= 3 }
        // Names are compared sorted, so the order the events arrived in does not matter.
        assertEquals(listOf("pause", "resume", "start"), events.map { it.get("ename").asString }.sorted())
        // Index 0 is whichever event arrived first; every event is expected to carry the video id.
        assertEquals("vid-7", events[0].get("video").asString)
        zen.dispose()
    }
}
