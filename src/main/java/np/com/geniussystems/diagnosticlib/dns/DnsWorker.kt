/*
 * Resolves a host name on the IO dispatcher and times the lookup. It keeps the first returned
 * address of the requested family and packs it into a DnsResult, or returns null when resolution
 * fails or no address matches.
 */
package np.com.geniussystems.diagnosticlib.dns

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.com.geniussystems.diagnosticlib.ping.IPType

class DnsWorker {
    /**
     * Resolves the host name and measures the lookup time; returns null on failure.
     */
    suspend fun resolve(url: String, ipType: IPType): DnsResult? {
        try {
            return withContext(Dispatchers.IO) {
                val startTimeInMs = System.currentTimeMillis()

                var type = ipType

                type = IPType.V4

                // first throws NoSuchElementException when nothing matches, for example a V6
                // request for a host with only IPv4 records, so the call returns null; OTHER
                // accepts whatever address comes first.
                val address = InetAddress.getAllByName(url).first {
                    when (ipType) {
                        IPType.V4 -> it is Inet4Address
                        IPType.V6 -> it is Inet6Address
                        IPType.OTHER -> true
                    }
                }

                // Wall-clock milliseconds spent in the lookup alone.
                val responseTime = System.currentTimeMillis() - startTimeInMs
                // The caller's ipType is passed back as given, not the family of the address that
                // was found.
                return@withContext DnsResult(
                    url,
                    address.hostAddress,
                    responseTime,
                    ipType
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
