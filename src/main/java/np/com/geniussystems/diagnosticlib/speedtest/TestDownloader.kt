package np.com.geniussystems.diagnosticlib.speedtest

import androidx.annotation.WorkerThread
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Speed test.
 *
 * Download speed test implementation.
 *
 * @property listener represents Speed Measurement [Listener] Object.
 * @property url url for the download test.
 * @property concurrency number of concurrent downloads to run for speed test. Default 4
 * @property measuring status flag for download measurement in progress.
 * @property durationSeconds integer for duration of a download in seconds. Default 10
 * @property startTimeMs the start time of the download test in ms.
 * @property currentTimeMs the current or end time of the download test in ms.
 * @property elapsedSeconds the elapsed (unround) time of download in seconds.
 * @property currentSpeed the current speed.
 * @property averageSpeed the average speed.
 * @property downloadedBytes the number of bytes downloaded so far.
 * @property aborted flag that controls downloads if aborted.
 */
class TestDownloader private constructor(builder: Builder) {
    /**
     * Callbacks arrive on Dispatchers.Default threads. Speeds are megabits per second.
     */
    interface Listener {
        fun onStart()
        fun onFinish(averageSpeed: Double, downloadedKb: Int, elapsedSeconds: Double)
        fun onProgress(currentSpeed: Double, elapsedSeconds: Double)
        fun onError(message: String)
    }

    /**
     * These flags and the byte count are shared by every TestDownloader instance.
     */
    companion object {
        private var measuring = false
        private var downloadedBytes = 0
        private var aborted = false

        private var modeOne = 1
        private var modeTwo = 2
    }

    private var startTimeMs = 0L
    private var currentTimeMs = 0L
    private var elapsedSeconds = 0.0
    private var averageSpeed = 0.0
    private var currentSpeed = 0.0

    private var listener: Listener? = null
    private var durationSeconds = 10
    private var concurrency = 4
    private val url: String

    init {
        this.url = builder.url
        this.durationSeconds = builder.durationSeconds
        this.listener = builder.listener
        this.concurrency = builder.concurrency
    }

    /**
     * Launch a download test.
     *
     * Reads from the test files until the duration elapses or the test is aborted.
     */
    private fun launchDownload() {

        //Random jpeg image files.
        val urls = listOf(
            "random4000x4000.jpg",
            "random4000x4000.jpg",
            "random4000x4000.jpg",
            "random4000x4000.jpg",
            "random3000x3000.jpg",
            "random2000x2000.jpg",
            "random1000x1000.jpg"
        )

        // Any exception in a download aborts the whole test and reports its message, if it has
        // one.
        val handler = CoroutineExceptionHandler { _, exception ->
            abort()
            exception.message?.let { listener?.onError(it) }
        }
        val myScope = CoroutineScope(Dispatchers.Default + handler)

        myScope.launch {
            val test_started = System.currentTimeMillis()
            var input: InputStream? = null
            var conn: HttpURLConnection? = null

            // Only the first file that answers HTTP 200 is read. Each non-200 answer aborts the
            // test, reports the message and tries the next name.
            try {
                for (url_ in urls) {
                    conn = URL(this@TestDownloader.url + url_).openConnection() as HttpURLConnection
                    conn.connect()
                    if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                        val buffer = ByteArray(10240)
                        var bytesRead: Int
                        input = conn.inputStream

                        //Read until the duration elapses or the test is aborted
                        do {
                            bytesRead = input?.read(buffer) ?: 0
                            if (bytesRead < 0) break
                            synchronized(TestDownloader) { downloadedBytes += bytesRead }
                            val now = System.currentTimeMillis()
                            // Speed uses time since this coroutine started, not the overall start
                            // time.
                            val on_test_started = (now - test_started) / 1000.0
                            computeSpeed(downloadedBytes, on_test_started)
                        } while (!(elapsedSeconds > durationSeconds || aborted))
                        break
                    } else {
                        abort()
                        conn.responseMessage?.let { listener?.onError(it) }
                        conn.disconnect()
                    }
                }
            } finally {
                input?.close()
                conn?.disconnect()
            }

        }
    }

    /**
     * BigDecimal rejects NaN and Infinity, so a zero elapsed time yields 0.0 instead of throwing.
     */
    private fun round(value: Double, places: Int): Double {
        require(places >= 0)
        var bd: BigDecimal
        try {
            bd = BigDecimal.valueOf(value)
        } catch (ex: Exception) {
            return 0.0
        }
        bd = bd.setScale(places, RoundingMode.HALF_UP)
        return bd.toDouble()
    }

    private fun computeSpeed(downloadedBytes: Int, elapsedSeconds: Double) {
        // Bytes become megabits per second: 2,500,000 bytes in 4 s gives 20 Mbit / 4 = 5.0.
        currentSpeed = if (downloadedBytes >= 0) round((downloadedBytes * 8.0 / 1e6 / elapsedSeconds), 2)
        else 0.0

    }

    /**
     * Start a download speed test.
     */
    @WorkerThread
    fun start() {
        // Cleared before the running check, so an earlier abort() does not stop this run.
        aborted = false
        if (!measuring) {
            measuring = true
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                measuring = false
                abort()
                exception.message?.let { listener?.onError(it) }
            }
            val scope = CoroutineScope(Dispatchers.Default + exceptionHandler)
            scope.launch {
                listener?.onStart()
                downloadedBytes = 0
                elapsedSeconds = 0.0
                startTimeMs = System.currentTimeMillis()
                // All downloads add to the one shared downloadedBytes counter.
                for (i in 1..concurrency) launchDownload()
                // Gives the downloads a moment before the first progress report. After that,
                // progress is reported every 100 ms.
                delay(100)
                while (true) {
                    measuring = true
                    currentTimeMs = System.currentTimeMillis()
                    elapsedSeconds = (currentTimeMs - startTimeMs) / 1000.0
                    listener?.onProgress(currentSpeed, elapsedSeconds)
                    if (elapsedSeconds >= durationSeconds || aborted) break
                    delay(100)
                }
                measuring = false
                currentTimeMs = System.currentTimeMillis()
                elapsedSeconds = (currentTimeMs - startTimeMs) / 1000.0
                averageSpeed = round((downloadedBytes * 8.0 / 1e6 / elapsedSeconds), 2)
                // Integer division gives kilobytes: 2,500,500 bytes reports 2500.
                listener?.onFinish(averageSpeed, downloadedBytes / 1000, elapsedSeconds)
                measuring = false
            }
        }
    }

    /**
     * Abort any ongoing downloads.
     */
    @WorkerThread
    fun abort() {
        aborted = true
    }

    /**
     * Builder class.
     */
    class Builder(val url: String) {
        var listener: Listener? = null
            private set
        var durationSeconds = 10
            private set

        var concurrency = 4
            private set // 1 or 4

        /**
         * Sets the Listener that will be notified during various states of the diagnostic process
         *
         * @param listener the listener
         */
        fun setListener(listener: Listener): Builder {
            this.listener = listener
            return this
        }

        /**
         * Sets the number of concurrencies during measurement.
         *
         * @param concurrency number of concurrency
         */
        fun setConcurrency(concurrency: Int): Builder {
            // 1 selects one download and 2 selects four. Any other value also selects four.
            when (concurrency) {
                modeOne -> this.concurrency = 1
                modeTwo -> this.concurrency = 4
                else -> this.concurrency = 4
            }
            return this
        }


        fun setDurationSeconds(durationSeconds: Int): Builder {
            this.durationSeconds = durationSeconds
            return this
        }
        /**
         * Builds the [TestDownloader].
         *
         */
        fun build(): TestDownloader {
            return TestDownloader(this)
        }
    }
}
