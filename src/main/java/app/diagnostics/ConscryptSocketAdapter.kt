/*
 * Adapts TLS sockets backed by Conscrypt: it sets up session tickets and the ALPN protocol list
 * before the handshake, and afterwards reads back the protocol the peer chose. Each socket
 * operation first checks that Conscrypt reports the socket as its own. If not, it does nothing or
 * returns null. The companion factory lets a DelegatingSocketAdapter build this adapter lazily.
 */
package app.diagnostics

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import platform.ConscryptSupport
import platform.TlsPlatform

class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(): Boolean = ConscryptSupport.isAvailable()

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (isSupportedSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null

    override fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Other sockets are left as they are, so the Conscrypt-specific calls below only ever
        // receive sockets that Conscrypt recognises.
        if (!isSupportedSocket(sslSocket)) return
        Conscrypt.setUseSessionTickets(sslSocket, true)
        val protocolArray = TlsPlatform.alpnProtocolNames(protocols)
        Conscrypt.setApplicationProtocols(sslSocket, protocolArray.toTypedArray())
    }

    companion object {
        val factory: DelegatingSocketAdapter.SocketAdapterFactory =
            object : DelegatingSocketAdapter.SocketAdapterFactory {
                override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                    ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(sslSocket)

                override fun create(sslSocket: SSLSocket): SocketAdapter =
                    ConscryptSocketAdapter()
            }
    }
}
