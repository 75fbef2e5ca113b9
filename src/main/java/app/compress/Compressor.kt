/*
 * Compresses a buffer in place as raw deflate: its bytes go through a DeflaterSink into
 * deflatedBytes, are flushed, have their tail adjusted, and then move back into the caller's
 * buffer. The deflater keeps its dictionary between messages unless noContextTakeover is set.
 */
package app.compress

import java.io.Closeable
import java.io.IOException
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

internal class Compressor internal constructor(
  private val noContextTakeover: Boolean
) : Closeable {
  private val deflatedBytes = Buffer()
  private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true /* no wrapping */)
  private val deflaterSink = DeflaterSink(deflatedBytes, deflater)

  private fun Buffer.endsWithTrailer(trailer: ByteString): Boolean {
    return this.rangeEquals(this.size - trailer.size, trailer)
  }

  /**
   * Compress and drain all bytes from `buffer`.
   */
  @Throws(IOException::class)
  fun compress(buffer: Buffer) {
    // The scratch output must start empty, and the final write drains it on every call that
    // succeeds.
    require(deflatedBytes.size == 0L)

    if (noContextTakeover) {
      deflater.reset()
    }

    deflaterSink.write(buffer, buffer.size)
    deflaterSink.flush()

    // Output ending in the sync-flush trailer is cut down by four bytes.
    if (deflatedBytes.endsWithTrailer(DeflateTrailer.SYNC_FLUSH_TRAILER)) {
      deflatedBytes.readAndWriteUnsafe().use { cursor ->
        cursor.resizeBuffer(deflatedBytes.size - 4)
      }
    } else {
      // Output that does not end in the trailer gains one zero byte instead.
      deflatedBytes.writeByte(0)
    }

    buffer.write(deflatedBytes, deflatedBytes.size)
  }

  @Throws(IOException::class)
  override fun close() {
    deflaterSink.close()
  }
}
