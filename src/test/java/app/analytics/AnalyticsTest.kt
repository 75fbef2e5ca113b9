package app.analytics

import android.view.KeyEvent
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.WidevineDevice
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.backend.routes.LibraryServicesRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [WidevineDevice::class])
class AnalyticsTest {
    /** A title played in the VOD app is reported to the telemetry server in the app's own logs: a first log, and an end log once the player is left. */
    @Test
    fun aTitlePlayedIsReportedInTheVodAppsTelemetryLogs() {
        val run = VodRun().watch("river-town")
        val telemetry = run.backend.routes(LibraryServicesRoutes::class.java)
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        assertTrue(run.seen(), run.waitFor { Analytics.configs != null }) // set up once the subscriber's details arrive
        run.press(KeyEvent.KEYCODE_DPAD_CENTER) // Play
        assertTrue("${telemetry.trpLogs}\n${run.seen()}", run.waitFor(40) { telemetry.trpLogs.any { it.startsWith("first /api/v1/syvobex/logs/first") } })
        run.press(KeyEvent.KEYCODE_BACK)
        run.press(KeyEvent.KEYCODE_BACK)
        assertTrue(telemetry.trpSessions.toString(), run.waitFor(20) { telemetry.trpSessions.values.any { it.first() == "first" && it.last() == "end" } })
    }
}
