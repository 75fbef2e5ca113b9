/*
 * Measures upload throughput by running several worker coroutines that each POST a fixed
 * 153600-byte buffer to one URL in a loop, while a monitor coroutine polls every 100 ms. Workers
 * add 150 to the shared counter bytesSent for each HTTP 200 reply and recompute currentSpeed. The
 * monitor reports that speed through onProgress. Once the failed flag is set or the timeout
 * passes, it computes finalSpeed from the counter and calls onComplete once. An instance is made
 * with Builder, then start() runs the test.
 */
package np.com.geniussystems.diagnosticlib.speedtest

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL

class TestUploader {

    var startTime: Long = 0L
    var endTime: Long = 0L
    var elapsedSeconds = 0.0
    var finalSpeed = 0.0
    var timeoutSeconds = 10
        private set
    private var threadCount = 4
    var listener: Listener? = null
        private set
    private val url: String



    /**
     * Last speed computed by whichever worker most recently got an HTTP 200; stays 0.0 until the
     * first one.
     */
    private var currentSpeed = 0.0

    constructor(builder: Builder) {
        timeoutSeconds = builder.timeoutSeconds
        listener = builder.listener
        url = builder.url
        threadCount = builder.threadCount
    }

    /**
     * Example: bytes 450 after 2.0 seconds gives 450 / 1000 * 8 / 2 = 1.8; negative input yields
     * 0.0.
     */
    private fun calculateSpeed(bytes: Int, timeSeconds: Double) {
        currentSpeed = if (bytes < 0) 0.0
            else (bytes / 1000.0 * 8 / timeSeconds).roundTo(2)
    }

    /**
     * These fields belong to the class, not an instance, so every TestUploader shares one failed
     * flag and one counter.
     */
    companion object {
        private var failed = false
        var bytesSent = 0
        private var minThreads = 1
        private var maxThreads = 2
    }

    fun markFailed() {
        failed = true
    }

    fun start() {
        // Cleared first so a failure from an earlier run does not end this run at once.
        failed = false
        val handler =
            CoroutineExceptionHandler { _, exception ->
                markFailed()
                exception.message?.let { listener?.onError(it) }
            }
        val scope = CoroutineScope(Dispatchers.Default + handler)
        scope.launch {
            // startTime is set before any worker launches, so workers and monitor measure elapsed
            // time from the same origin.
            bytesSent = 0
            startTime = System.currentTimeMillis()
            listener?.onStart()
            // Each worker gets its own scope, so none is a child of this coroutine; workers stop
            // only through their own failed or timeout check.
            for (i in 1..threadCount) {
                launchUploadTask()
            }
            // Monitor progress and timeout
            delay(100)
            do {
                endTime = System.currentTimeMillis()
                elapsedSeconds = (endTime - startTime) / 1000.0
                listener?.onProgress(speed, elapsedSeconds)
                if (failed || (elapsedSeconds) >= timeoutSeconds) {
                    // Timeout or failure
                    endTime = System.currentTimeMillis()
                    elapsedSeconds = (endTime - startTime) / 1000.0
                    val msg = "------->   ${finalSpeed}    " + bytesSent
                    // Example: 40 accepted requests give a counter of 6000; at 10.05 seconds that
                    // is 6000 / 1000 * 8 / 10.05 = 4.78.
                    finalSpeed = (bytesSent / 1000.0 * 8 / elapsedSeconds).roundTo(2)
                    listener?.onComplete(finalSpeed, bytesSent, elapsedSeconds)
                    break
                }
                delay(100) // Update progress every 100ms
            } while (true)
        }

    }

    private fun launchUploadTask() {
        val url = URL(this@TestUploader.url)
        val handler =
            CoroutineExceptionHandler { _, exception ->
                markFailed()
                exception.message?.let { listener?.onError(it) }
            }
        val scope = CoroutineScope(Dispatchers.Default + handler)
        scope.launch {

            delay(100)
            // Zero-filled buffer, allocated once per worker and reused for every request.
            val uploadData = ByteArray(153600) // Data to upload, 153600 bytes per request
            var connection: HttpURLConnection
            var outputStream: OutputStream? = null
            do {
                // A fresh connection is opened per request; the finally block closes the stream
                // and disconnects even when writing or reading the response throws.
                connection = url.openConnection() as HttpURLConnection
                try {
                connection.apply {
                    doOutput = true
                    requestMethod = "POST"
                    setRequestProperty("Connection", "Keep-Alive")
                }
                connection.connect()

                // Write data to be uploaded
                outputStream = connection.outputStream
                outputStream?.write(uploadData, 0, 153600)
                outputStream?.flush()

                // Get response code
                val responseCode = connection.responseCode

                // Calculate upload speed
                val currentTime = System.currentTimeMillis()
                val elapsedSeconds: Double
                if (responseCode == HttpURLConnection.HTTP_OK
                ) {
                    // Locking on the companion object keeps concurrent increments from being lost;
                    // the counter grows by 150 per accepted request, not by the buffer length.
                    synchronized(TestUploader) { bytesSent += 150 } // One request carries 150 KB
                    elapsedSeconds = (currentTime - startTime) / 1000.0
                    calculateSpeed(bytesSent, elapsedSeconds)

                } else {
                    // Setting the shared flag stops the monitor and the other workers at their
                    // next check; elapsedSeconds is 0.0 here, so only the flag causes the break.
                    markFailed()
                    listener?.onError(connection.responseMessage.toString())
                    elapsedSeconds = 0.0
                }
                // The worker keeps sending while under the timeout and nothing has failed; break
                // still runs the finally block.
                if (!(elapsedSeconds > timeoutSeconds) && !failed) {

                } else {
                    break
                }
                } finally {
                    outputStream?.close()
                    connection.disconnect()
                }
            } while (true)

            outputStream?.close()
            connection.disconnect()
        }

    }

    private val speed: Double
        get() = currentSpeed

    interface Listener {
        fun onStart()
        fun onProgress(currentSpeed: Double, elapsedTimeSeconds: Double)
        fun onComplete(finalSpeed: Double, bytesReceived: Int, elapsedTimeSeconds: Double)
        fun onError(errorMessage: String)
    }

    class Builder(val url: String) {
        var listener: Listener? = null
            private set
        /**
         * No setters exist for these two values, so every uploader built here uses 10 seconds and
         * 4 workers.
         */
        val timeoutSeconds = 10
        val threadCount = 4
        fun setListener(listener: Listener): Builder {
            this.listener = listener
            return this
        }

        fun build(): TestUploader {
            return TestUploader(this)
        }
    }

    /**
     * Rounds half-up; BigDecimal.valueOf throws for NaN or infinite values, so a zero elapsed time
     * ends up as 0.0 through the catch, while a negative scale throws from require.
     */
    private fun Double.roundTo(scale: Int): Double {
        require(scale >= 0)
        return try {
            BigDecimal.valueOf(this).setScale(scale, java.math.RoundingMode.HALF_UP).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }
}
