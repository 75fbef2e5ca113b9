package np.com.geniussystems.android.cdr.lib

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.Jwt
import stub.backend.StubBackend
import stub.backend.routes.ViewingRoutes
import np.com.androidtv.StubSignIn.idleUntil

@RunWith(RobolectricTestRunner::class)
class CDRTest {
    private val backend = StubBackend.shared()
    private val token = Jwt.issue(JsonObject().apply {
        addProperty("serial", "STB0001")
        addProperty("details", "1-1")
    }, "access", 3600)

    private fun idle(times: Int, millis: Long) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(50)
    }

    private fun waitFor(what: String, done: () -> Boolean) = assertTrue(what + ": " + backend.log, idleUntil(done = done))

    @Test
    fun recordsWatchTimeAndUploadsItWhenPlaybackStops() {
        val config = Config(token, backend.baseUrl(), "STB0001", 12, 1, 5)
        // A player screen of an earlier test may have left the process's instance: start from a new one.
        CDR.getOrCreate(RuntimeEnvironment.getApplication(), config).release()
        val cdr = CDR.getOrCreate(RuntimeEnvironment.getApplication(), config)
        // the server's settings (data/viewing/cdr-settings.json) turn on realtime upload, 1 s updates
        waitFor("settings applied") { cdr.config.realtime }
        idle(40, 100)

        cdr.start("101", "News 24", "android", "box", "1.1.2", "STB0001", 12)
        idle(10, 100)
        // interim_update is 1 s: each second of playback adds a second to the record
        idle(6, 1000)
        // Once stopped, a record's duration is its real start-to-stop time: play for over a pulse.
        Thread.sleep(1_100)
        cdr.stop()

        val uploads = backend.routes(ViewingRoutes::class.java).cdrs
        waitFor("upload") { uploads.isNotEmpty() }
        val record = uploads[0]
        assertEquals("101", record.get("resource_id").asString)
        assertEquals("STB0001", record.get("stb").asString)
        assertTrue(record.toString(), record.get("duration").asLong >= 1)
        cdr.release()
    }

    @Test
    fun aViewingShorterThanOnePulseIsDroppedUnsent() = kotlinx.coroutines.runBlocking {
        val db = database.AppDb(RuntimeEnvironment.getApplication())
        val events = Events(RuntimeEnvironment.getApplication(), db,
            Config(token, backend.baseUrl(), "STB0001", 12, 1, 5, pulse = 10))
        events.insert("102", "Sports", "android", "box", "1.1.2", "STB0001", 12)
        val stopped = events.getLastDate()!!

        events.uploadToServer(stopped)

        assertTrue(db.getPendingRecords(java.util.Date(Long.MAX_VALUE)).isEmpty())
        assertTrue(backend.log.toString(), backend.log.none { it.contains("/cdrs") })
    }

    @Test
    fun uploadsRunningAtOnceSendEachViewingsOwnDuration() = kotlinx.coroutines.runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val events = Events(app, database.AppDb(app), Config(token, backend.baseUrl(), "STB0001", 12, 1, 5, pulse = 0))
        // channel changes: each viewing, of under a second, stops as the next starts
        val stops = (1..300).map {
            events.insert("103", "Movies", "android", "box", "1.1.2", "STB0001", 12)
            events.getLastDate()!!
        }

        // the upload of each stop (CDR.startTracking launches one a change) on IO threads at once
        stops.map { async(Dispatchers.IO) { events.uploadToServer(it) } }.awaitAll()

        val cdrs = backend.routes(ViewingRoutes::class.java).cdrs
        assertTrue(cdrs.isNotEmpty())
        synchronized(cdrs) { cdrs.forEach { assertTrue(it.toString(), it.get("duration").asLong in 0..1) } }
    }
}
