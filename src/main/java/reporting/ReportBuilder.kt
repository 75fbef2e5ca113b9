package reporting

import android.content.Context
import np.com.geniussystems.diagnosticlib.model.report.DiagnosticReport
import np.com.geniussystems.diagnosticlib.model.report.Ping

/**
 * Puts a diagnostic report together from the results of one run: the ping groups gathered so far
 * and the run's identity (id, time, duration, box, connection, platform).
 */
class ReportBuilder(private val context: Context) {
    var ping: Ping? = null

    fun build(
        id: String,
        completedOn: String,
        timeTaken: String,
        serial: String,
        boxModel: String,
        networkInterface: String,
        platform: String
    ): DiagnosticReport = DiagnosticReport(
        id = id,
        boxModel = boxModel,
        serial = serial,
        ping = ping,
        time_completed_on = completedOn,
        jsonMemberInterface = networkInterface,
        timestamp = System.currentTimeMillis(),
        time_taken = timeTaken,
        publicIP = null,
        trace = null,
        webpageResult = null,
        speedResult = null,
        platform = platform
    )
}
