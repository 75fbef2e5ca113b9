/*
 * Defines what an adapter for one TLS stack offers: support checks, ALPN setup and readout, and
 * optional trust-manager extraction, which by default reports no support and returns null.
 */
package app.diagnostics

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

interface SocketAdapter {

    fun isSupported(): Boolean

    fun isSupportedSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    @Throws(IllegalAccessException::class)
    fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    fun supportsTrustManager(sslSocketFactory: SSLSocketFactory): Boolean = false
}
