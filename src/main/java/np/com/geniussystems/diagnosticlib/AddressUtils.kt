/*
 * Treats an address as IPv4 when its text form contains no colon.
 */
package np.com.geniussystems.diagnosticlib

import java.net.InetAddress

object AddressUtils {
    fun isIpv4(inetAddress: InetAddress): Boolean {
        val ip = inetAddress.hostAddress
        return ip != null && ip.indexOf(':') == -1
    }
}
