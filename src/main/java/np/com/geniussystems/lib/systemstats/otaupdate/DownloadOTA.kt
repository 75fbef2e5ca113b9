/*
 * Streams a URL's content into /cache/update.zip on the IO dispatcher. It reports the running byte
 * count, completion or an I/O error through the listener. The method first relaxes StrictMode on
 * the caller's thread, then suspends until the copy job ends.
 */
package np.com.geniussystems.lib.systemstats.otaupdate

import android.os.StrictMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection

class DownloadOTA(val otaDownloadProgress: OTADownloadListener) {
    suspend fun download(url: String) {
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().permitAll()
                .build()
        )
        // withContext waits for its child launch, so download returns only after the copy
        // finishes, fails or is cancelled.
        withContext(Dispatchers.IO) {
            launch {
                try {
                    val downloadUrl = URL(url)
                    val connection: URLConnection = downloadUrl.openConnection()
                    connection.connect()
                    val input: InputStream = connection.getInputStream()
                    input.use {
                        val output: OutputStream = FileOutputStream("/cache/update.zip")
                        output.use {
                            val data = ByteArray(1024)
                            var total: Long = 0
                            var count: Int
                            // read returns -1 at end of stream. Three full 1024-byte reads bring
                            // total to 3072.
                            while (input.read(data).also { count = it } > -1) {
                                // A cancelled screen's download stops here, so a recreated screen runs only its own.
                                ensureActive()
                                output.write(data, 0, count)
                                total += count.toLong()
                                otaDownloadProgress.onProgress(total)
                            }
                            otaDownloadProgress.onDownloadComplete()
                            output.close()
                            input.close()
                        }
                    }
                } catch (e: IOException) {
                    // Only IOExceptions reach here, a malformed URL among them. Cancellation from
                    // ensureActive passes through without onError, and a null message is sent as
                    // an empty string.
                    otaDownloadProgress.onError(e.localizedMessage?:"")
                    e.printStackTrace()
                }
            }
        }
    }
}
