package np.com.geniussystems.diagnosticlib.network

import android.content.Context
import np.com.geniussystems.diagnosticlib.NetworkDiagnostics
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class UrlBuilder(private val context: Context) {

    fun getConfigUrl(): String {
        // The device's MAC address is the last path segment, so config is fetched per device.
        return "${getBaseUrl()}/api/diagnostic/config/devices/${NetworkDiagnostics().getMacAddress(context)}"
    }

    fun getHealthCheckUrl(): String {
        return "${getBaseUrl()}/public/diagonistic-detail/v1/health-check"
    }

    fun getReportsUrl(): String {
        return "${getBaseUrl()}/api/diagnostic/reports"
    }

    fun getBaseUrl(): String {
        val baseUrl = PrefsHelper.getString(
            context,
            "tms",
            ""
        )
        // A stored "tms" value takes priority, and an empty or unset value falls back (a login
        // without service discovery stores none). Paths are appended after a '/', so the base must
        // not end with one: the fallback's is dropped.
        if (baseUrl.isEmpty()) return Endpoints.moleculesUrl.trimEnd('/')
        return baseUrl
    }

}
