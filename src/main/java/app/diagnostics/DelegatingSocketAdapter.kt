/*
 * Wraps a SocketAdapterFactory and builds the real adapter the first time getSelectedProtocol or
 * configureSocket sees a socket the factory accepts. That one instance then serves every later
 * call.
 */
package app.diagnostics

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** Creates the real adapter lazily, from the first socket the factory accepts. */
class DelegatingSocketAdapter(
    private val factory: SocketAdapterFactory
) : SocketAdapter {

    private var delegate: SocketAdapter? = null

    @Synchronized
    private fun findDelegate(socket: SSLSocket): SocketAdapter? {
        // Once set, the delegate is reused for every later socket, even one the factory would
        // reject. A null result means no accepted socket has reached this method yet.
        if (delegate == null && factory.matchesSocket(socket)) {
            delegate = factory.create(socket)
        }
        return delegate
    }

    override fun isSupported(): Boolean = true

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean =
        factory.matchesSocket(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        findDelegate(sslSocket)?.configureSocket(sslSocket, hostname, protocols)
    }

    interface SocketAdapterFactory {

        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
