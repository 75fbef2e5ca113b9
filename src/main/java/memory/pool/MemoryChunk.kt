package memory.pool

import java.nio.ByteBuffer

/**
 * Chunk of memory wrapping a [ByteBuffer]
 */
public interface MemoryChunk {
    /**
     * Gets the size of this memory buffer
     */
    val size: Int

    /**
     * Closes the memory buffer
     */
    fun close()

    /**
     * Checks to see if this memory buffer is considered 'closed'
     */
    fun isClosed(): Boolean

    /**
     * Gets the value in this chunk at a given index
     */
    operator fun get(index: Int): Byte

    /**
     * Gets the pointer to this native memory buffer
     */
    fun getNativePtr(): Long

    /**
     * Reads this memory chunk into the a buffer
     */
    fun read(memoryOffset: Int, buffer: ByteArray, bufferOffset: Int, count: Int): Int

    /**
     * Writes from the given buffer to the memory buffer
     */
    fun write(memoryOffset: Int, buffer: ByteArray, bufferOffset: Int, count: Int): Int

    /**
     * Underlying ByteBuffer to this memory chunk
     */
    fun getByteBuffer(): ByteBuffer

    /**
     * Copies data from this memory chunk to another memory chunk
     */
    fun copy(offset: Int, other: MemoryChunk, otherOffset: Int, count: Int)
}
