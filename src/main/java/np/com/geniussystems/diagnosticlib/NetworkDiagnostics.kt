/*
 * Reports the device's current network state and a hardware identifier for diagnostics.
 * getNetworkStatus asks getConnectionType whether Wi-Fi, Ethernet or neither is active. It then
 * gathers the IPv4, gateway and IPv6 addresses from the matching Android services and packs them
 * into a NetworkStatus. Building a NetworkStatus also calls getMacAddress, which reads sysfs files
 * through readFirstLine and otherwise uses the serial claim of the stored access token. Unless
 * enabled is passed, it also calls isInternetReachable, which runs one ping. Nothing is cached
 * between calls, so every call queries the system again.
 */
package np.com.geniussystems.diagnosticlib

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter.formatIpAddress

import com.auth0.android.jwt.JWT

import preferences.RemotePreferences

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.net.Inet6Address
import java.util.Locale

class NetworkDiagnostics {
    companion object {
        /**
         * These codes are returned by getConnectionType and stored in NetworkStatus.type.
         * NetworkStatus compares type against the literals -1 and 0, so changing these values
         * changes its labels.
         */
        const val NETWORK_TYPE_UNKNOWN = -1
        const val NETWORK_TYPE_ETHERNET = 0
        const val NETWORK_TYPE_WIFI = 1
    }

    /**
     * Returns the text form of the first IPv6 address that is not link-local (fe80::/10). It gives
     * null when the link has only IPv4 addresses, only link-local IPv6 addresses, or none.
     */
    private fun getGlobalIpv6Address(properties: LinkProperties): String? {
        for (linkAddress in properties.linkAddresses) {
            val address = linkAddress.address
            if (address is Inet6Address) {
                val inet6Address = address as Inet6Address
                if (!inet6Address.isLinkLocalAddress) {
                    return inet6Address.hostAddress
                }
            }
        }
        return null
    }

    /**
     * Maps the active network to a NETWORK_TYPE code. A missing or unconnected network gives
     * NETWORK_TYPE_UNKNOWN, as does any other transport such as mobile.
     */
    private fun getConnectionType(context : Context): Int {
        var result = NETWORK_TYPE_UNKNOWN // Returns connection type. -1: not connected or other; 0: ethernet; 1: wifi
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            result = when (activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI -> NETWORK_TYPE_WIFI
                ConnectivityManager.TYPE_ETHERNET -> NETWORK_TYPE_ETHERNET
                else -> NETWORK_TYPE_UNKNOWN
            }
        }
        return result
    }

    /**
     * Returns the first line of the file with every colon removed, so "aa:bb:cc:dd:ee:ff" becomes
     * "aabbccddeeff". A file that cannot be opened or read yields the marker "NotFound", and an
     * empty file yields null; getMacAddress checks for both.
     */
    private fun readFirstLine(path: String?): String? {
        var bufferedReader: BufferedReader? = null
        var none: String? = "NotFound"
        var fileReader: FileReader? = null
        try {
            fileReader = FileReader(File(path))
            bufferedReader = BufferedReader(fileReader)
            none = bufferedReader.readLine()
            if (none != null) {
                none = none.replace(":".toRegex(), "")
            }
        } catch (ignored: Exception) {
        } finally {
            // Each reader is closed in its own try, so a failure closing one still lets the other
            // be closed.
            try {
                bufferedReader?.close()
            } catch (ignored: IOException) {
            }
            try {
                fileReader?.close()
            } catch (ignored: IOException) {
            }
        }
        return none
    }

    /**
     * Strips every "Bearer" from the header, decodes the "params" claim as ClaimObject and returns
     * its serial uppercased in the default locale. A null serial, or any exception while decoding,
     * gives an empty string.
     */
    fun getSerialNumber(accessToken: String, context: Context?): String {
        var serial: String? = ""
        try {
            // Read the serial from the token's "params" claim
            serial = JWT(accessToken.replace("Bearer", "")).getClaim("params")
                .asObject(ClaimObject::class.java)?.serial
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return (serial ?: "").uppercase(Locale.getDefault())
    }


    /**
     * Holds one reading of the network state. The enabled default calls isInternetReachable at
     * construction, so creating one without enabled waits for a ping process to exit.
     * getNetworkStatus never passes enabled. macAddress is also computed in init through
     * getMacAddress.
     */
    inner class NetworkStatus(
        context: Context,
        type: Int,
        ssid: String?,
        ipAddress: String?,
        gateway: String?,
        ipv6Address: String?,
        enabled: Boolean = isInternetReachable()
    ) {
        val type: Int

        private val ssid: String?
        val typeName: String

        private val enabled: Boolean


        val ipAddress: String?
        val gateway: String?
        val macAddress: String

        private val ipv6Address: String?

        init {
            this.enabled = enabled
            this.type = type
            // -1 gives "N/A" and 0 gives "Ethernet". Every other value, not only
            // NETWORK_TYPE_WIFI, gives "Wi-Fi".
            typeName =
                if (this.type == -1) "N/A" else if (this.type == 0) "Ethernet" else "Wi-Fi"
            // For Ethernet this field holds the IPv4 address instead of a network name, and with
            // no network it holds a fixed message. Only Wi-Fi keeps the passed ssid.
            this.ssid = if (this.type == -1) {
                "Network not available"
            } else if (this.type == NETWORK_TYPE_ETHERNET) {
                ipAddress
            } else {
                ssid
            }
            this.ipAddress = ipAddress
            this.gateway = gateway
            this.macAddress = getMacAddress(context)
            this.ipv6Address = ipv6Address
        }
    }

    /**
     * Builds a NetworkStatus for the type getConnectionType reports; in the unknown case every
     * address is null. On Wi-Fi the IPv4 values come from DhcpInfo, and on Ethernet they come from
     * link properties.
     */
    fun getNetworkStatus(context: Context): NetworkStatus {
        when (getConnectionType(context)) {
            NETWORK_TYPE_WIFI -> {
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // DhcpInfo stores IPv4 addresses as ints, which formatIpAddress below turns into
                // dotted form.
                val dhcpInfo = wifiManager.dhcpInfo
                val wifiInfo = wifiManager.connectionInfo

                var ipv6Address: String? = null
                // From API 23 the active network's link properties are used. The IPv6 address is
                // kept only when that network reports Wi-Fi transport.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork = cm.activeNetwork
                    val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                    val properties = cm.getLinkProperties(activeNetwork)
                    if (networkCapabilities != null && properties != null) {
                        if (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI
                            )
                        ) {
                            ipv6Address = getGlobalIpv6Address(properties)
                        }
                    }
                } else {
                    val activeNetworkInfo = cm.activeNetworkInfo
                    if (activeNetworkInfo != null) if (activeNetworkInfo.isConnected) {
                        if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                            // Before API 23 there is no activeNetwork, so the properties of the
                            // first network in allNetworks that has any are taken. That network
                            // need not be the Wi-Fi one.
                            val properties: LinkProperties? = cm.allNetworks.firstNotNullOfOrNull { network ->
                                cm.getLinkProperties(network)
                            }
                            if (properties != null) {
                                ipv6Address = getGlobalIpv6Address(properties)
                            }
                        }
                    }
                }

                return NetworkStatus(
                    context,
                    NETWORK_TYPE_WIFI,
                    wifiInfo.ssid,
                    formatIpAddress(dhcpInfo.ipAddress),
                    formatIpAddress(dhcpInfo.gateway),
                    ipv6Address
                )
            }
            NETWORK_TYPE_ETHERNET -> {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Uses the same API split as the Wi-Fi branch, but API 23+ makes no transport
                // check. Before API 23 the nested ifs give null when there is no active network or
                // it is not connected.
                val ipv6Address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val properties = cm.getLinkProperties(cm.activeNetwork)
                    if (properties != null) {
                        getGlobalIpv6Address(properties)
                    } else {
                        null
                    }
                } else {
                    val networkInfo = cm.activeNetworkInfo
                    if (networkInfo != null) if (networkInfo.isConnected) {
                        val properties: LinkProperties? = cm.allNetworks.firstNotNullOfOrNull { network ->
                            cm.getLinkProperties(network)
                        }
                        if (properties != null) {
                             getGlobalIpv6Address(properties)
                        } else {
                            null
                        }
                    } else {
                        null
                    } else {
                        null
                    }
                }

                // Link properties are fetched again for the IPv4 address and gateway. The same
                // rule applies: the active network from API 23, otherwise the first network that
                // has properties.
                val linkProperties = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cm.getLinkProperties(cm.activeNetwork)
                } else {
                    cm.allNetworks.firstNotNullOfOrNull { network -> cm.getLinkProperties(network) }
                }
                val ipAddress = linkProperties?.linkAddresses?.firstOrNull(){ it.prefixLength == 24 }?.address?.hostAddress
                val gateway = linkProperties?.routes?.find { it.isDefaultRoute && it.destination.toString() == "0.0.0.0/0" }?.gateway?.hostAddress


                return NetworkStatus(
                    context,
                    NETWORK_TYPE_ETHERNET,
                    null,
                    ipAddress,
                    gateway,
                    ipv6Address
                )
            }
            else -> {
                return NetworkStatus(
                    context,
                    NETWORK_TYPE_UNKNOWN,
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }


    /**
     * Tries the efuse file and then eth0's address, each through readFirstLine. If both give
     * "NotFound" or null, the result becomes empty and the serial from getSerialNumber is used
     * instead. The result is uppercased in the root locale, so the line "aa:bb:cc:dd:ee:ff"
     * returns "AABBCCDDEEFF".
     */
    fun getMacAddress(context: Context): String {
        var macAddress = readFirstLine("/sys/class/efuse/mac")
        if (macAddress == null || macAddress.equals("NotFound", ignoreCase = true)) {
            macAddress = readFirstLine("/sys/class/net/eth0/address")
        }
        if (macAddress == null || macAddress.equals("NotFound", ignoreCase = true)) {
            macAddress = ""
        }
        if (macAddress == "") {
            macAddress = getSerialNumber(getAuthHeader(context), context)
        }
        return macAddress.uppercase(Locale.ROOT)
    }

    /**
     * Prefixes "Bearer " to the "token" preference, using an empty string as the default.
     * getSerialNumber strips that prefix again.
     */
    fun getAuthHeader(context: Context?): String {
        val defaultPreferences =
            RemotePreferences(context, "np.com.nettv.app.preferences", "main_prefs")
        return "Bearer " + defaultPreferences.getString("token", "")
    }

    /**
     * Runs one ping to the host returned by Endpoints.backendHost and returns true only for exit
     * code 0. waitFor blocks until ping ends. An IOException or InterruptedException returns
     * false, and finally destroys the process in every case.
     */
    fun isInternetReachable(): Boolean {
        val runtime = Runtime.getRuntime()
        var ipProcess: Process? = null
        try {
            ipProcess = runtime.exec("/system/bin/ping -c 1 " + np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backendHost("8.8.8.8"))
            val exitValue = ipProcess.waitFor()
            return (exitValue == 0)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            ipProcess?.destroy()
        }
        return false
    }
}
