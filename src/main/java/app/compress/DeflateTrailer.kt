package app.compress

import okio.ByteString

/**
 * Bytes that end a sync-flushed deflate block.
 */
internal object DeflateTrailer {
  /**
   * Compressor strips it from output, and Decompressor appends it back.
   */
  val SYNC_FLUSH_TRAILER = ByteString.Companion.b("000000ffff")
}
