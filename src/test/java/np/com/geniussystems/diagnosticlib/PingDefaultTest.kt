/*
 * Checks how PingDefault.evaluate rates a PingResult against SeverityLevels(25.0, 100) for four
 * packets. The display map gives each status key a DisplayText of its own, and getStatus() is
 * compared with those keys. It also checks that ping() on a box with no network reports every
 * packet as lost.
 */
package np.com.geniussystems.diagnosticlib

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.diagnosticlib.model.config.DisplayText
import np.com.geniussystems.diagnosticlib.model.config.SeverityLevels
import np.com.geniussystems.diagnosticlib.ping.IPType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A ping group's rating: the config's packet loss is in percent of the packets sent. */
@RunWith(RobolectricTestRunner::class)
class PingDefaultTest {
    private val display = listOf("ok", "lh", "ph", "lhph").associateWith { DisplayText("%s $it") }

    /**
     * Loss is taken as lost/4 in percent against the 25.0 limit, and latency against 100. One lost
     * packet is 25%, at the limit and still ok. Two is 50%, over it, so ph. Four lost at 150 is
     * over both limits, so lhph.
     */
    private fun rate(lost: Int, latency: Double) = PingDefault(RuntimeEnvironment.getApplication())
        .evaluate("Local server", PingResult(lossCount = lost, avgLatency = latency), SeverityLevels(25.0, 100), 4, display)

    @Test
    fun aQuarterOfFourPacketsMayBeLostAndNoMore() {
        assertEquals("ok", rate(1, 20.0).getStatus())
        assertEquals("ph", rate(2, 20.0).getStatus())
        assertEquals("lhph", rate(4, 150.0).getStatus())
    }

    @Test
    fun aPingThatCannotBeSentLosesEveryPacket() {
        val app = RuntimeEnvironment.getApplication()
        // a box with no network: the pinger fails before it sends anything
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).clearAllNetworks()
        val pinger = PingDefault(app)
        // The ping runs inside runBlocking, so the result is complete before it is read.
        val result = runBlocking { pinger.ping("127.0.0.1", 4, IPType.V4) }
        assertEquals(4, result.lossCount)
        // Four lost of four is 100% loss, over 25.0. The answer is ph and not lhph, so the failed
        // ping's latency is not rated over 100.
        assertEquals("ph", pinger.evaluate("Local server", result, SeverityLevels(25.0, 100), 4, display).getStatus())
    }
}
