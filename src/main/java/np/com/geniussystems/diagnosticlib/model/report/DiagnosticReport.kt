/*
 * Top-level diagnostic report that Gson serializes, combining device identity, stream, ping, DNS,
 * service-health, trace, webpage and speed-test results with timing data. The var fields (streams,
 * dns, service_health, platform) can be set after the report is built; the rest are fixed at
 * construction.
 */
package np.com.geniussystems.diagnosticlib.model.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import np.com.geniussystems.diagnosticlib.model.config.PublicIP
import np.com.geniussystems.diagnosticlib.speedtest.models.SpeedTestResult

/**
 * publicIP, trace, webpageResult, speedResult and platform have no defaults, so every constructor
 * call must pass them, and platform must not be null.
 */
@Keep
data class DiagnosticReport(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("box_model")
    val boxModel: String? = null,
    @SerializedName("serial")
    val serial: String? = null,
    @SerializedName("stream")
    var streams: StreamItem? = null,
    @SerializedName("ping")
    val ping: Ping? = null,
    @SerializedName("time_completed_on")
    val time_completed_on: String? = null,
    @SerializedName("dns")
    var dns: List<DnsItem>? = null,
    @SerializedName("service_health")
    var service_health: ServiceHealth? = null,
    @SerializedName("interface")
    val jsonMemberInterface: String? = null,
    @SerializedName("timestamp")
    val timestamp: Long? = null,
    @SerializedName("time_taken_in_sec")
    val time_taken: String? = null,
    @SerializedName("results")
    val results: List<ReportResult>? = null,
    @SerializedName("public_ip")
    val publicIP: PublicIP?,
    @SerializedName("trace")
    val trace: List<TraceItem>?,
    @SerializedName("webpage")
    val webpageResult: List<WebpageLoadResult>?,
    @SerializedName("speed")
    val speedResult: List<SpeedTestResult>?,
    @SerializedName("platform")
    var platform: String
)
