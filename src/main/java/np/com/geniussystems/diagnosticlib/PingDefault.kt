/*
 * Pings a host and grades the result against configured limits. ping runs the pinger on the IO
 * dispatcher and turns its responses into a PingResult. evaluate checks that result's latency and
 * loss against SeverityLevels, picks a status key, and fills the DisplayText template stored under
 * that key.
 */
package np.com.geniussystems.diagnosticlib

import android.content.Context

import app.fingerprint.model.StatusMessage

import icmp.Pinger

import java.text.DecimalFormat

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import np.com.geniussystems.diagnosticlib.model.config.DisplayText
import np.com.geniussystems.diagnosticlib.model.config.SeverityLevels
import np.com.geniussystems.diagnosticlib.ping.IPType
import np.com.geniussystems.diagnosticlib.ping.PingResponse

class PingDefault(private val context: Context) {

    /**
     * Both failing gives lhph, latency alone lh, loss alone ph, both passing ok; the key also
     * selects evaluate's template.
     */
    private fun statusKey(latencyOk: Boolean, packetLossOk: Boolean): String {
        return if (!latencyOk && !packetLossOk) "lhph"
        else if (!latencyOk) "lh"
        else if (!packetLossOk) "ph"
        else "ok"
    }

    /**
     * The argument order follows the key: name, loss count, then latency, with each key passing
     * only the values it flags, and latency rounded to at most two decimals.
     */
    private fun formatMessage(
        template: String, key: String,
        resellerName: String, lossCount: Int, latency: Double
    ): String = when (key) {
        "lhph" -> String.format(template, resellerName, lossCount.toString(),
            DecimalFormat("#.##").format(latency).toString())
        "lh"   -> String.format(template, resellerName,
            DecimalFormat("#.##").format(latency).toString())
        "ph"   -> String.format(template, resellerName, lossCount.toString())
        else   -> String.format(template, resellerName)
    }

    /**
     * The check is inclusive, so an average of exactly 50.0 against a limit of 50 passes.
     */
    private fun isLatencyWithin(avgLatency: Double, maxLatency: Int) = avgLatency <= maxLatency

    /**
     * percentage is in percent (the config's packet_loss_in_percent), e.g. 10 packets at 20 allow
     * 2 losses, and a third fails.
     */
    private fun isLossWithin(lossCount: Int, packetCount: Int, percentage: Double): Boolean {
        val allowableLoss = packetCount * percentage / 100
        return lossCount <= allowableLoss
    }

    fun evaluate(
        pingName: String,
        pingResult: PingResult,
        severityLevels: SeverityLevels,
        pings: Int,
        display: Map<String, DisplayText>
    ): StatusMessage {
        // The !! assertions throw if the config lacks a latency or packet-loss limit.
        val key = statusKey(
            isLatencyWithin(pingResult.avgLatency, severityLevels.latency!!),
            isLossWithin(pingResult.lossCount, pings, severityLevels.packetLoss!!)
        )
        return StatusMessage(
            key,
            formatMessage(
                display[key]!!.text!!,
                key, pingName, pingResult.lossCount, pingResult.avgLatency
            )
        )
    }

    /**
     * The average divides total time by howMany, not by replies received, e.g. times summing 60
     * over 4 requested packets gives 15.
     */
    suspend fun ping(ip: String, howMany: Int, ipType: IPType): PingResult {
        // Declared outside try so the catch branch can read it.
        var totalLatency = 0.0
        var lossCount = 0
        return try {
            val responses: List<PingResponse> = withContext(Dispatchers.IO) {
                Pinger(context, howMany).ping(ipType, ip)
            }
            totalLatency = responses.sumOf { it.timeMs }.toDouble()
            lossCount = responses.count { it.exception != null }
            PingResult(
                hostName = ip,
                hostIp = responses.firstOrNull { it.hostAddress == ip }?.hostIP,
                lossCount = lossCount,
                avgLatency = totalLatency / howMany,
                exception = responses.find { it.exception != null }?.exception
            )
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // ping.
            if (e is CancellationException) throw e
            // A failed fetch reports every packet as lost, zero latency and an empty hostIp.
            PingResult(ip, "", howMany, totalLatency / howMany, e)
        }
    }
}
