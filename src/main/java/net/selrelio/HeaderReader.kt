package net.selrelio

import java.io.IOException

import okhttp3.Headers

import ze.f_2

class HeaderReader(private val source: f_2) {
    /**
     * One budget of 262144 characters for every line this instance reads, not per line.
     */
    private var bytesRemaining = HEADER_LIMIT.toLong()

    /** Reads header lines up to the first empty line. */
    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break // Body separator
            result.addLenient(line)
        }
        return result.build()
    }

    /** Reads one line and charges its length against the remaining limit. */
    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.K(bytesRemaining)
        // Later lines get a smaller limit.
        bytesRemaining -= line.length.toLong()
        return line
    }

    companion object {
        /** The limit placed on an encoded block of headers. */
        private const val HEADER_LIMIT = 256 * 1024
    }
}
