/*
 * Holds one DNS lookup's outcome: the queried name, the chosen address, the lookup time in
 * milliseconds and the requested family.
 */
package np.com.geniussystems.diagnosticlib.dns

import androidx.annotation.Keep
import np.com.geniussystems.diagnosticlib.ping.IPType

@Keep
data class DnsResult(
    val hostAddress: String?, val resolvedIP: String?, val responseTime: Long, val ipType: IPType
)
