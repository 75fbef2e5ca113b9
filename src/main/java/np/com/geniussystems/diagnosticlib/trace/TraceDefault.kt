/*
 * Traces the route to a host hop by hop by running the system ping or ping6 command with a rising
 * TTL. traceroute resolves the host to the requested address family. It then calls sendPingWithTTL
 * once per hop, from 1 up to the limit, and turns each reply into a text line. It stops early when
 * the target answers and returns the lines in a TraceResult.
 */
package np.com.geniussystems.diagnosticlib.trace

import android.content.Context
import android.icu.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.com.geniussystems.diagnosticlib.ping.IPType
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

internal class TraceDefault(context: Context) {

    /**
     * Returns the first resolved address whose runtime class is exactly the given type, so V4
     * picks an Inet4Address and V6 an Inet6Address; throws UnknownHostException when none match.
     */
    private fun resolveAddressOfType(
        host: String,
        type: Class<out InetAddress>
    ): InetAddress {
        val addresses = InetAddress.getAllByName(host)
        for (address in addresses) {
            if (type == address.javaClass) {
                return address
            }
        }
        throw UnknownHostException("Could not find IP address of type " + type.simpleName)
    }

    /**
     * Sends one ping capped at the given TTL on the IO dispatcher and reduces its output to one of
     * three strings, or to "Error: ..." if starting or reading the process throws.
     */
    suspend fun sendPingWithTTL(address: InetAddress, ttl: Int, ipType: IPType): String =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val process = if (ipType == IPType.V4) {
                    ProcessBuilder("ping", "-c 1", "-t $ttl", address.hostAddress)
                        .start()
                } else {
                    ProcessBuilder("ping6", "-c 1", "-t $ttl", address.hostAddress)
                        .start()
                }
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                // Output is read to the end before waitFor, so the child cannot block on a full
                // output pipe.
                val result = reader.use { it.readText() }
                process.waitFor()
                process.errorStream.close()
                process.outputStream.close()

                when {

                    result.contains("1 packets transmitted, 1 received") -> "Reached destination: ${address.hostAddress}"
                    // Raw output is kept so traceroute can extract the router address that follows
                    // "From".
                    result.contains("Time to live exceeded") || result.contains("Time exceeded") -> result
                    else -> "Hop limit exceeded or other error"
                }
            } catch (e: Exception) {
                "Error: ${e.message}"
            }

        }

    suspend fun traceroute(address: String, ttl: Int, ipType: IPType): TraceResult =
        withContext(Dispatchers.Default) {
            val result = mutableListOf<String>()
            val iPType = when (ipType) {
                IPType.V4 -> Inet4Address::class.java
                IPType.V6 -> Inet6Address::class.java
                IPType.OTHER -> InetAddress::class.java
            }
            val target = if (iPType == InetAddress::class.java) InetAddress.getByName(address) else try {
                resolveAddressOfType(address, iPType)
            } catch (e: Exception) {
                null
            }

            // An unresolvable host or a TTL below 1 yields an empty trace list.
            if (target == null || ttl < 1) {
                return@withContext TraceResult(address, result, ipType.name)
            }

            var currentHop = 1
            // Each hop's time is the wall time of its sendPingWithTTL call, measured from the
            // previous reset to after the reply.
            var timeTaken = Calendar.getInstance().timeInMillis
            var reply = sendPingWithTTL(target, currentHop, ipType)
            while (true) {
                val timeTakenNow = Calendar.getInstance().timeInMillis - timeTaken
                timeTaken = Calendar.getInstance().timeInMillis

                // A reply from the target carries no "From", so that hop is listed as "N **"
                // followed by "Reached destination"; with ttl 3 and the target at hop 2, the list
                // is the hop 1 line, "2 **", then "Reached destination".
                if (reply.contains("From")) {
                    if (currentHop == 1) result.add("PING ${reply.substringAfter("PING").substringBefore("From")}")
                    result.add("$currentHop From ${
                        reply.substringAfter("From ")
                            .substringBefore(": icmp_seq")
                    }  Time: ${timeTakenNow}ms \n")
                } else result.add("$currentHop **")

                if (reply.contains("Reached destination") || currentHop == ttl) {
                    if (reply.contains("Reached destination")) {
                        result.add("Reached destination")
                    }
                    break
                }
                currentHop += 1
                reply = sendPingWithTTL(target, currentHop, ipType)
            }

            TraceResult(address, result, ipType.name)
        }


}
