package np.com.geniussystems.diagnosticlib

import android.content.Context
import android.os.Build
import android.os.SystemClock
import app.player.PlayerErrorListener
import app.player.StreamPlayer
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import np.com.geniussystems.diagnosticlib.model.report.DisplayResult
import np.com.geniussystems.diagnosticlib.model.report.Ping
import np.com.geniussystems.diagnosticlib.model.report.ResultMessage
import np.com.geniussystems.diagnosticlib.model.report.ServerNamesItem
import np.com.geniussystems.diagnosticlib.model.report.ServersItem
import np.com.geniussystems.diagnosticlib.model.report.StreamItem
import np.com.geniussystems.diagnosticlib.model.report.StreamNamesItem
import np.com.geniussystems.diagnosticlib.network.Api
import np.com.geniussystems.diagnosticlib.ping.IPType
import reporting.ReportBuilder

/**
 * Runs the network diagnostics of this device: reads its diagnostic config from the backend, pings
 * each configured server group and rates it by the group's thresholds, plays the configured test
 * streams, asks the middleware's health check, then builds the report, sends it and returns it with what the screen shows. The probe is
 * told each step as it starts, on the main thread.
 */
class Main(private val context: Context) {

    private val scope = CoroutineScope(Dispatchers.IO + Job())

    /** The full test started from the diagnostics screen. */
    suspend fun run(probe: LatencyProbe): DiagnosticResult? = diagnose(probe)

    /**
     * The periodic test of DiagnosticService; a run the live query asked for is reported as such.
     * The config's push interval is stored for the service's next run.
     */
    suspend fun start(fromLiveQuery: Boolean, probe: LatencyProbe): DiagnosticResult? =
        diagnose(probe, if (fromLiveQuery) "LIVE_QUERY" else "ANDROID_TV")

    /** Stops a running test; its report is neither finished nor sent. */
    fun cancel() {
        scope.cancel()
    }

    /** The probe hears of each step on the main thread (the screen shows the step's text). */
    private suspend fun tell(probe: LatencyProbe, step: String) = withContext(Dispatchers.Main) { probe.measureLatency(step) }

    private suspend fun diagnose(probe: LatencyProbe, platform: String = "ANDROID_TV"): DiagnosticResult? =
        withContext(scope.coroutineContext) {
            val started = System.currentTimeMillis()
            val display = DisplayResult()
            display.reportID = SystemUtils.createDeviceId(context)
            val api = Api(context)

            tell(probe, "Reading the diagnostic configuration")
            val config = try {
                api.getConfig()
            } catch (e: Exception) {
                display.add(ResultMessage(ResultMessage.ERROR, "Configuration", e.message ?: "The configuration could not be read"))
                null
            }
            config?.let {
                context.getSharedPreferences("diagnostic", Context.MODE_PRIVATE).edit()
                    .putLong("push_interval", if (it.interval_push) it.push_interval else 0).apply()
            }

            val groups = ArrayList<ServersItem>()
            val pinger = PingDefault(context)
            for (group in config?.ping?.servers.orEmpty()) {
                val hosts = ArrayList<ServerNamesItem>()
                var worst: ResultMessage? = null
                for (host in group.hosts.orEmpty()) {
                    tell(probe, "Pinging $host")
                    val packets = group.totalPackets ?: 4
                    val result = pinger.ping(host, packets, IPType.V4)
                    val status = pinger.evaluate(group.group ?: host, result, group.severityLevels!!, packets, config?.ping?.display.orEmpty())
                    val message = ResultMessage(group.group ?: host, status)
                    if (worst == null || severity(message) > severity(worst)) worst = message
                    hosts.add(ServerNamesItem(host, result.hostIp, result.lossCount, result.avgLatency.toInt(), status.getStatus()))
                }
                worst?.let { display.add(it) }
                groups.add(ServersItem(hosts, worst?.message, group.group, worst?.statusName, group.type))
            }

            // The report holds one stream group: each of its streams plays muted for at most STREAM_MS.
            val streams = config?.stream?.servers?.firstOrNull()?.let { group ->
                val played = group.streamUrls.orEmpty().map { url ->
                    tell(probe, "Playing $url")
                    playStream(url, group.frameDrop ?: Int.MAX_VALUE)
                }
                val ok = played.all { it.status == "ok" }
                val text = (if (ok) config.stream.display?.ok else config.stream.display?.notOk)?.text.orEmpty()
                val message = ResultMessage(if (ok) "ok" else "error", group.group ?: "Streams", text.replace("%s", group.group.orEmpty()))
                display.add(message)
                StreamItem(played, message.message, group.group, message.statusName)
            }

            config?.middlewareHealthUrl?.let { url ->
                tell(probe, "Checking the services")
                try {
                    for (error in api.healthCheck(url)) {
                        display.add(ResultMessage(error.getStatus() ?: "error", error.getServiceName() ?: "Service", error.getMessage() ?: ""))
                    }
                } catch (e: Exception) {
                    display.add(ResultMessage(ResultMessage.ERROR, "Services", e.message ?: "The health check failed"))
                }
            }

            val network = NetworkDiagnostics()
            val report = ReportBuilder(context).apply { ping = Ping(groups, null) }.build(
                display.reportID,
                SimpleDateFormat("yyyy-M-dd HH:mm:ss").format(Calendar.getInstance().time),
                (System.currentTimeMillis() - started).toString(),
                network.getMacAddress(context),
                Build.PRODUCT,
                network.getNetworkStatus(context).typeName,
                platform
            )
            report.streams = streams
            tell(probe, "Sending the report")
            try {
                api.sendReport(report)
            } catch (e: Exception) {
                display.add(ResultMessage(ResultMessage.WARNING, "Report", e.message ?: "The report could not be sent"))
            }
            DiagnosticResult(display, report)
        }

    /**
     * Plays url on the main thread until its first error or for STREAM_MS; it is ok when it played
     * without an error and dropped no more frames than allowed.
     */
    private suspend fun playStream(url: String, allowedFrameDrop: Int): StreamNamesItem = withContext(Dispatchers.Main) {
        val player = StreamPlayer(context).apply { start() }
        var error: String? = null
        player.setErrorListener(object : PlayerErrorListener {
            override fun onError(errorCode: Int, errorMessage: String?) { error = errorMessage ?: "error $errorCode" }
        })
        val started = SystemClock.elapsedRealtime()
        // prepare returns only on an error, so it runs beside this wait and is left when the time is up
        val playing = scope.launch(Dispatchers.Main) { player.prepare(url) }
        try {
            withTimeoutOrNull(STREAM_MS) { playing.join() }
        } catch (e: CancellationException) {
            player.stop()
            playing.cancel()
            throw e
        }
        val played = SystemClock.elapsedRealtime() - started
        val stats = player.getStreamStats()
        player.stop()
        playing.cancel()
        val ok = error == null && stats.frameDrops <= allowedFrameDrop
        StreamNamesItem(stats.videoDetails, url, stats.frameDrops, stats.totalLoadTimeMs, status = if (ok) "ok" else "error", time_video_played = played)
    }

    private fun severity(message: ResultMessage): Int = when (message.status) {
        ResultMessage.ERROR -> 3
        ResultMessage.ISSUE -> 2
        ResultMessage.WARNING -> 1
        else -> 0
    }

    private companion object {
        const val STREAM_MS = 10_000L
    }
}
