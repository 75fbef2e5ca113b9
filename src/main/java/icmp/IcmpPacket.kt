/*
 * Builds ICMP packets as byte buffers: an 8-byte header of type, a zero code byte, checksum,
 * sequence and identifier, followed by the payload. Each toByteBuffer call takes its sequence from
 * a counter shared by all instances while autoSequence is set, and writes the checksum last, over
 * the finished packet.
 */
package icmp

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger

class IcmpPacket(private val type: Byte, payload: ByteArray?) {

    private var identifier: Short = 0
    private var sequence: Short = 3515
    private var autoSequence: Boolean = true
    private var payload: ByteArray? = null

    init {
        if (payload == null)
            this.payload = ByteArray(0)
        else if (payload.size > 65507)
            throw IllegalArgumentException("Payload limited to 65507")
        else
            this.payload = payload
    }

    fun toByteBuffer(): ByteBuffer {
        if (this.autoSequence) {
            this.sequence = sequenceCounter.andIncrement.toShort()
        }

        val size = 8 + this.payload!!.size
        val buffer = ByteArray(size)
        val bb = ByteBuffer.wrap(buffer)
        bb.put(this.type)
        bb.put(0.toByte())
        val checksumIndex = bb.position()
        // Skips the two checksum bytes, which stay zero while the sum is computed and are filled
        // in at checksumIndex afterwards.
        bb.position(bb.position() + 2)
        bb.putShort(this.sequence)
        bb.putShort(this.identifier)
        if (this.payload != null) {
            bb.put(this.payload)
        }
        val checksum = computeChecksum(buffer, size)
        bb.putShort(checksumIndex, checksum)
        // Flip sets the limit to the packet length and the position to zero, so the caller reads
        // exactly the whole packet.
        bb.flip()
        return bb
    }

    companion object Checksum {

        private val sequenceCounter = AtomicInteger(0)

        fun computeChecksum(data: ByteArray, length: Int): Short {

            var acc = 0

            // sum the high bytes (even offsets)
            var i = 0
            while (i < length) {
                // Even-offset bytes are the high halves of 16-bit words, so 0x08 at offset 0 adds
                // 0x0800. Folding the carry after each add keeps acc within 17 bits. A trailing
                // byte in an odd-length packet counts as a high byte padded with zero.
                acc += data[i].toInt() and 0xFF shl 8
                acc = (acc shr 16) + (acc and 0xFFFF)
                i += 2
            }

            // sum the low bytes (odd offsets)
            i = 1
            while (i < length) {
                acc += data[i].toInt() and 0xFF
                acc = (acc shr 16) + (acc and 0xFFFF)
                i += 2
            }

            acc = (acc and 0xFFFF) + (acc shr 16)
            // One's complement of the folded sum gives the checksum; for example, a sum of 0xF7FF
            // yields 0x0800.
            return (acc.inv().toShort())

        }
    }
}
