package app.compress

import java.io.Closeable
import java.io.IOException
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

internal class Decompressor internal constructor(
  private val noContextTakeover: Boolean
) : Closeable {
  private val inputBuffer = Buffer()
  private val inflater = Inflater(true /* no wrapping */)
  private val inflaterSource = InflaterSource(inputBuffer, inflater)

  /**
   * Decompress all bytes from `buffer` and drain them.
   */
  @Throws(IOException::class)
  fun decompress(buffer: Buffer) {
    // Each call must start with no input left from the previous message.
    require(inputBuffer.size == 0L)

    // Must match the compressor's setting, or the two dictionaries fall out of step.
    if (noContextTakeover) {
      inflater.reset()
    }

    // Take in the message and append the sync-flush trailer.
    inputBuffer.writeAll(buffer)
    inputBuffer.writeInt(0x0000ffff)

    // Push bytes until we've consumed an entire message. This must track the number of bytes read
    // (including those remaining in inputBuffer) so we know when we've read everything in the
    // message.
    val writeBytes = inputBuffer.size + inflater.bytesRead
    // bytesRead counts from the last reset: with 100 bytes read before and 20 queued, this loops
    // until 120.
    do {
      inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)
    } while (inflater.bytesRead < writeBytes)
  }

  @Throws(IOException::class)
  override fun close() {
    inflaterSource.close()
  }
}
