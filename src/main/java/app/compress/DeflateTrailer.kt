package app.compress

import okio.ByteString.Companion.decodeHex

/**
 * Bytes that end a sync-flushed deflate block.
 */
internal object DeflateTrailer {
  /**
   * Compressor strips it from output, and Decompressor appends it back.
   */
  val SYNC_FLUSH_TRAILER = "000000ffff".decodeHex()
}
