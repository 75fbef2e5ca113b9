package np.com.geniussystems.diagnosticlib

import np.com.geniussystems.diagnosticlib.model.config.DisplayText
import np.com.geniussystems.diagnosticlib.model.config.SeverityLevels
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A ping group's rating: the config's packet loss is in percent of the packets sent. */
@RunWith(RobolectricTestRunner::class)
class PingDefaultTest {
    private val display = listOf("ok", "lh", "ph", "lhph").associateWith { DisplayText("%s $it") }

    private fun rate(lost: Int, latency: Double) = PingDefault(RuntimeEnvironment.getApplication())
        .evaluate("Local server", PingResult(lossCount = lost, avgLatency = latency), SeverityLevels(25.0, 100), 4, display)

    @Test
    fun aQuarterOfFourPacketsMayBeLostAndNoMore() {
        assertEquals("ok", rate(1, 20.0).getStatus())
        assertEquals("ph", rate(2, 20.0).getStatus())
        assertEquals("lhph", rate(4, 150.0).getStatus())
    }
}
