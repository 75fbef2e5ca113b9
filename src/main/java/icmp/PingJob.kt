package icmp

import android.net.Network
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import android.system.StructPollfd
import java.net.Inet6Address
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.nio.ByteBuffer

/**
 * Sends [count] ICMP echo requests to [address] over an unprivileged datagram ICMP socket, one a
 * second, and reports each reply's round trip (ms) or the error to [listener] with its index.
 * Setting [count] to 0 from the listener ends the run.
 */
class PingJob(private val address: InetAddress, private val listener: Listener) : Runnable {

    interface Listener {
        fun onReply(latency: Long, i: Int)
        fun onError(ex: Exception, i: Int)
    }

    var count: Int = 1
    private var network: Network? = null

    /**
     * Requests go out on this network's interface.
     */
    fun bindTo(network: Network) {
        this.network = network
    }

    override fun run() {
        val v6 = address is Inet6Address
        val family = if (v6) OsConstants.AF_INET6 else OsConstants.AF_INET
        val protocol = if (v6) OsConstants.IPPROTO_ICMPV6 else OsConstants.IPPROTO_ICMP
        val type: Byte = if (v6) ECHO_REQUEST_V6 else ECHO_REQUEST_V4
        var i = 0
        while (i < count) {
            try {
                val fd = Os.socket(family, OsConstants.SOCK_DGRAM, protocol)
                try {
                    network?.bindSocket(fd)
                    val start = SystemClock.elapsedRealtime()
                    Os.sendto(fd, IcmpPacket(type, ByteArray(PAYLOAD_SIZE)).toByteBuffer(), 0, address, 0)
                    val poll = StructPollfd()
                    poll.fd = fd
                    poll.events = OsConstants.POLLIN.toShort()
                    if (Os.poll(arrayOf(poll), TIMEOUT_MS) <= 0) {
                        throw SocketTimeoutException("No reply from ${address.hostAddress} in $TIMEOUT_MS ms")
                    }
                    Os.recvfrom(fd, ByteBuffer.allocate(PAYLOAD_SIZE + 64), 0, null)
                    listener.onReply(SystemClock.elapsedRealtime() - start, i)
                } finally {
                    Os.close(fd)
                }
            } catch (e: Exception) {
                listener.onError(e, i)
            }
            i++
            if (i < count) Thread.sleep(INTERVAL_MS)
        }
    }

    companion object {
        private const val ECHO_REQUEST_V4: Byte = 8
        private const val ECHO_REQUEST_V6: Byte = -128
        private const val PAYLOAD_SIZE = 56
        private const val TIMEOUT_MS = 1000
        private const val INTERVAL_MS = 1000L
    }
}
