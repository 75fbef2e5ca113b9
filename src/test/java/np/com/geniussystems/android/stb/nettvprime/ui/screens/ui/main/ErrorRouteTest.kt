package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class ErrorRouteTest {
    /** Without a session the box has no serial, service discovery fails: the error screen tells why, and Retry asks again. */
    @Test
    fun aFailedDiscoveryShowsTheErrorAndRetryAsksAgain() {
        val run = VodRun(user = null).watch("night-train")
        assertTrue(run.seen(), run.waitForText("Retry"))
        assertTrue(run.seen(), run.texts().contains("Code: 404"))
        run.click("Retry")
        assertTrue(run.seen(), run.waitFor { run.backend.log.count { it == "GET /" } == 2 })
        assertEquals(listOf("GET /", "GET /"), run.backend.log)
    }
}
