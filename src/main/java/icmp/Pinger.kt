/*
 * Pings a host a set number of times and gathers one PingResponse per reply or error. ping
 * resolves the host to an address of the requested family, builds a PingJob whose listener appends
 * to the shared responses list, binds the job to the first network with internet capability, and
 * runs it. The suspended caller gets the list back when the reply with the last index arrives, on
 * the first error, or at once if resolving fails. responses is cleared at the start of each call,
 * so it holds only the latest call's results.
 */
package icmp

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import np.com.geniussystems.diagnosticlib.ping.IPType
import np.com.geniussystems.diagnosticlib.ping.PingResponse

class Pinger(context: Context, private val count: Int) {

    private val appContext = context.applicationContext
    /**
     * Non-null only between building a job in ping and the final reply or an error.
     */
    private var job: PingJob? = null
    val responses: MutableList<PingResponse> = mutableListOf()

    //resolve the host to ip.
    private fun resolveAddressOfType(
        host: String,
        addressType: Class<out InetAddress>
    ): InetAddress {

        // Returns the first resolved address whose runtime class matches exactly, for example
        // Inet4Address for V4. If none match, it throws UnknownHostException.
        for (address in InetAddress.getAllByName(host)) {
            if (addressType == address.javaClass) {
                return address
            }
        }
        throw UnknownHostException("Could not find IP address of type " + addressType.simpleName)
    }

    private fun findConnectedNetwork(context: Context): Network? {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // Picks the first network, in allNetworks order, that reports internet capability, and
        // returns null when none does.
        val networks = connectivityManager.allNetworks
        for (network in networks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return network
            }
        }
        return null
    }

    internal suspend fun ping(type: IPType, host: String): List<PingResponse> = suspendCoroutine { cont ->
        responses.clear()
        var address: InetAddress? = null
        val resolvedAddressType: Class<out InetAddress> = when (type) {
            IPType.V4 -> {
                Inet4Address::class.java
            }
            IPType.V6 -> {
                Inet6Address::class.java
            }
            IPType.OTHER -> {
                InetAddress::class.java
            }
        }

        // OTHER takes whatever address getByName returns, with no family filter. Exceptions here
        // propagate out of ping instead of being recorded as a response.
        if (resolvedAddressType == InetAddress::class.java) {
            address = InetAddress.getByName(host)
        } else {
            try {
                address = resolveAddressOfType(host, resolvedAddressType)
            } catch (ex: UnknownHostException) {
                // A resolve failure yields one response with latency -1 and the ping count, then
                // returns the list at once without touching the network.
                responses.add(PingResponse(host, "", -1, count, ex))
                ex.printStackTrace()
                cont.resume(responses)
                return@suspendCoroutine
            } catch (e: Exception) {
                e.printStackTrace()
                responses.add(PingResponse(host, "", -1, count, e))
                e.printStackTrace()
                cont.resume(responses)
                return@suspendCoroutine
            }
        }

        // address is non-null on every path that reaches here, so a job is always built.
        address?.let { resolved ->
            job = PingJob(
                    resolved,
                    object : PingJob.Listener {
                        override fun onReply(latency: Long, i: Int) {
                            responses.add(PingResponse(host, resolved.hostAddress, latency, i))
                            job?.let {
                                // Only the reply whose index equals count - 1 resumes the caller;
                                // with count 4, that is the fourth reply, at index 3.
                                if (i == it.count - 1) {
                                    it.count = 0
                                    job = null
                                    cont.resume(responses)
                                    return
                                }
                            }
                        }

                        // Any error ends the run: it records latency -1 for index i and resumes
                        // with the responses gathered so far.
                        override fun onError(ex: Exception, i: Int) {
                            responses.add(PingResponse(host, resolved.hostAddress, -1, i, ex))
                            job?.count = 0
                            job = null
                            cont.resume(responses)
                        }
                    }
            )
        }

        // With no internet-capable network, UnknownHostException leaves ping and the built job
        // never runs.
        val network = findConnectedNetwork(appContext)
                ?: throw UnknownHostException("Not Connected to Network")
        job?.bindTo(network)
        // Setting count before run lets the listener's last-index check use this Pinger's count.
        job?.count = count
        job?.run()
    }
}
