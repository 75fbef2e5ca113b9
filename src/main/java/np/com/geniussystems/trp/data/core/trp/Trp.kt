/*
 * Tracks playback of one content item at a time and reports it through a log repository: a first
 * log after a configurable delay, interim logs on a repeating timer, and an end log. Player
 * callbacks for play, pause, buffering, seek, skip and DVR changes add seconds and counts to
 * mutable fields and copy them into the current TrpInterim, which is the record that gets sent.
 * startContent has to run first: it stores the content detail and schedules the first log, and the
 * first log creates the session id that interim and end logs need. All coroutine work runs on the
 * main dispatcher under a SupervisorJob, which release cancels and startContent recreates.
 */
package np.com.geniussystems.trp.data.core.trp

import android.content.Context
import android.os.Handler
import android.os.Looper
import di.getTrpModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import result.Result2
import np.com.geniussystems.trp.data.features.trpconfig.data.models.TrpConfigData
import trpconfig.repository.TrpConfigRepository
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpContentDetail
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpLogParams
import trplog.repository.TrpLogRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds

class Trp private constructor(context: Context) : CoroutineScope {
    /**
     * Stays null until sendFirstLog runs; while it is null, sendInterimUpdate and sendEndLog send
     * nothing.
     */
    private var sessionId: String? = null
    /**
     * Wall-clock millis of the last onPlay; it is cleared once its interval has been added to
     * dvrSec.
     */
    private var started: Long? = null
    private var dvrSec: Long = 0L
    private var pauseStarted: Long? = null
    private var pauseSec: Long = 0L
    private var pauseCount: Int = 0
    private var bufferingStarted: Long? = null
    private var bufferingSec: Long = 0L
    /**
     * Buffering total captured at play time, so only buffering after play is subtracted from the
     * DVR interval.
     */
    private var bufferingSecAtPlay: Long = 0L
    private var bufferingCount: Int = 0
    private var seekSec: Long = 0L
    private var seekCount: Int = 0
    private var skipSec: Long = 0L
    private var skipCount: Int = 0
    private var config: TrpConfigData? = null
    private var playerDetail: TrpContentDetail? = null
    private var trpStarted = false
    /**
     * Created by sendFirstLog; every earlier ?.copy call leaves it null, so updates made before
     * then are lost.
     */
    private var interim: TrpInterim? = null
    private var job = SupervisorJob()
    /**
     * The getter reads job on each access, so launches made after startContent swaps the job use
     * the new one.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    fun setInterimSubtitle(subtitle: String) {
        // Does nothing while interim is null.
        this.interim = this.interim?.copy(subtitle = subtitle)
    }

    private var koin: Koin? = null

    private var logRepository: TrpLogRepository? = null

    init {
        // Koin is started here, so the constructor may run only once per process; obtain enforces
        // a single instance.
        koin = startKoin {
            androidContext(context)
            modules(getTrpModule())
        }.koin
        logRepository = koin?.get()
        // Config loads asynchronously; until it arrives, callers fall back to defaults of 10 s and
        // 300 s.
        launch {
            loadConfig()
        }
    }

    private suspend fun loadConfig() {
        // A failed result, or a success without config data, yields TrpSettings.defaultConfig, so
        // config is never null after this.
        config = koin?.get<TrpConfigRepository>()?.fetch().let {
            when (it) {
                is Result2.Success -> it.value?.trpConfigData ?: TrpSettings.defaultConfig
                else -> {
                    TrpSettings.defaultConfig
                }
            }
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Reposted after every interim send, which makes interim logging periodic.
     */
    private val interimRunnable = Runnable { sendInterimUpdate() }


    private val firstLogHandler = Handler(Looper.getMainLooper())
    /**
     * Launches into this scope, so nothing runs after release has cancelled the job.
     */
    private val firstLogRunnable = Runnable { launch { sendFirstLog() } }
    fun onPlay(device: String) {
        started = System.currentTimeMillis()
        bufferingSecAtPlay = bufferingSec
        // DVR seconds resume from the value last stored in interim, or 0 if there is none.
        dvrSec = interim?.dvrDuration ?: 0
        if (playerDetail == null) return

        sendInterimUpdate()
    }

    /**
     * Clears the per-content counters; sessionId and interim are replaced by startContent and
     * sendFirstLog instead.
     */
    private fun resetState() {
        playerDetail = null
        dvrSec = 0
        started = null
        bufferingSec = 0
        bufferingStarted = null
        bufferingCount = 0
        seekSec = 0
        skipSec = 0
        pauseCount = 0
        pauseSec = 0
        skipCount = 0
        seekCount = 0
    }

    fun sendEndLog(
        interim: TrpInterim?,
        terminate: Boolean? = false,
        isDvr: Boolean = false
    ) {
        // Cancels a pending first log so that no new session starts after the release that
        // follows.
        if (terminate == true) firstLogHandler.removeCallbacks(firstLogRunnable)
        launch {
            // Closes any open buffering or pause interval so the end record counts time up to now.
            bufferingStarted?.let {
                bufferingSec += (System.currentTimeMillis() - it).milliseconds.inWholeSeconds
                bufferingStarted = null
            }
            accumulatePauseSeconds()

            if (isDvr && playerDetail != null) {
                started?.let {
                    // Adds wall time since play started minus buffering seconds since play started; e.g.
                    // 120 s since started with 15 s buffered adds 105 s to dvrSec.
                    dvrSec += (System.currentTimeMillis() - it).milliseconds.inWholeSeconds - (bufferingSec - bufferingSecAtPlay)
                    started = null
                }
            }
            // With no session, nothing is sent, but terminate still releases.
            if (sessionId == null) { if (terminate == true) release(); return@launch }
            val diff = playerDetail?.startTime?.let {
                (System.currentTimeMillis() - it).milliseconds.inWholeSeconds
            }
            // Built from the interim argument, not the stored one, so a null argument sends
            // nothing. For example, content started 600 s ago with 100 s DVR, 20 s buffering and
            // 30 s pause gives actualDuration 450.
            this@Trp.interim = interim?.copy(
                sessionId = sessionId,
                endTime = System.currentTimeMillis(),
                bufferDuration = bufferingSec,
                bufferCount = bufferingCount,
                serial = TrpSettings.global?.serial,
                dvr = isDvr.toString(),
                dvrDuration = dvrSec,
                duration = (playerDetail?.startTime?.let {
                    System.currentTimeMillis() - it
                } ?: 0).milliseconds.inWholeSeconds,
                actualDuration = diff?.minus(dvrSec)?.minus(bufferingSec)?.minus(pauseSec)
                    ?.let { abs(it) },
            )
            this@Trp.interim?.also {
                logRepository?.sendEndLog(it)
            }
            if (terminate == true) release()
        }
    }

    fun onPause() {
        pauseStarted = System.currentTimeMillis()
        pauseCount++
    }

    fun onResume() {
        accumulatePauseSeconds()
    }

    /**
     * Adds the open pause interval once and clears it, so calling this twice never double-counts.
     */
    private fun accumulatePauseSeconds() {
        pauseStarted?.also {
            pauseSec += (System.currentTimeMillis() - it).milliseconds.inWholeSeconds
            pauseStarted = null
        }
    }

    /**
     * Adds the time since play, minus buffering since play, to dvrSec and clears started. For
     * example, 90 s since play with 10 s buffered adds 80 s.
     */
    fun onDvrState(isDvr: Boolean) {
        playerDetail?.also {
            started?.also {
                dvrSec += (System.currentTimeMillis() - it).milliseconds.inWholeSeconds - (bufferingSec - bufferingSecAtPlay)
                started = null
                interim = interim?.copy(
                    dvr = isDvr.toString(),
                    dvrDuration = dvrSec,
                )
                sendInterimUpdate()
            }
        }
    }

    fun onBufferStart() {
        bufferingCount++
        bufferingStarted = System.currentTimeMillis()
        // Stops interim sends while buffering; accumulateBufferSeconds sends again and restarts
        // the timer.
        mainHandler.removeCallbacks(interimRunnable)
    }

    fun onBufferEnd() {
        accumulateBufferSeconds()
    }

    private fun accumulateBufferSeconds() {
        bufferingStarted?.also {
            bufferingSec += (System.currentTimeMillis() - it).milliseconds.inWholeSeconds
            bufferingStarted = null
            interim = interim?.copy(
                bufferDuration = bufferingSec,
                bufferCount = bufferingCount
            )
            sendInterimUpdate()
        }
    }

    /**
     * seekDuration is in milliseconds and is truncated toward zero before abs, so -1500 adds 1 s.
     * The seek total is stored as a string, while the skip total below is stored as a Long.
     */
    fun onSeek(seekDuration: Long) {
        seekCount++
        seekSec += abs(seekDuration / 1000)
        interim = interim?.copy(
            seekDuration = this.seekSec.toString(), seekCount = this.seekCount
        )
    }

    fun onSkip(seekDuration: Long) {
        skipCount++
        skipSec += abs(seekDuration / 1000)
        interim = interim?.copy(
            skipDuration = this.skipSec, skipCount = this.skipCount
        )
    }

    fun startContent(channelData: TrpContentDetail) {
        // A job cancelled by release is replaced so that new launches can run.
        if (job.isActive.not()) {
            job = SupervisorJob()
        }
        launch {
            // If config is still null, it is loaded again and awaited, so the first-log delay
            // below uses the fetched value.
            config ?: async {
                loadConfig()
            }.await()

            // Channels are compared by id, other content by slug
            playerDetail?.let {
                // A change of content ends the previous session before the counters are reset.
                if (it.contentType != "channel") {
                    if (trpStarted && it.slug != channelData.slug) {
                        async { sendEndLog(interim) }.await()
                        resetState()
                    }
                } else {
                    if (trpStarted && it.channelId != channelData.channelId) {
                        async { sendEndLog(interim) }.await()
                        resetState()
                    }
                }
            }

            trpStarted = false
            // Clearing the session blocks interim and end logs for the new content until its first
            // log creates a new session.
            sessionId = null
            mainHandler.removeCallbacks(interimRunnable)
            val startTime = System.currentTimeMillis()
            trpStarted = true
            playerDetail = channelData
            // Every duration figure is measured from this startTime.
            playerDetail = playerDetail?.copy(startTime = startTime)
            firstLogHandler.removeCallbacks(firstLogRunnable)
            // The delay is startTimeForLog seconds, defaulting to 10, i.e. 10000 ms.
            firstLogHandler.postDelayed(
                firstLogRunnable, (config?.startTimeForLog?.toLong() ?: 10) * 1000
            )
        }
    }

    /**
     * The job is cancelled but INSTANCE is kept; a later startContent creates a new job.
     */
    fun release() {
        resetState()
        mainHandler.removeCallbacks(interimRunnable)
        job.cancel()
    }

    /**
     * Only updates the stored record; the next interim or end log carries these values.
     */
    fun updatePosition(position: Long) {
        var timestamp: Long? = null
        playerDetail?.startTime?.let {
            timestamp = System.currentTimeMillis() - it
        }
        interim = interim?.copy(
            position = position,
            sessionId = sessionId,
            duration = (timestamp ?: 0).milliseconds.inWholeSeconds,
            bufferDuration = bufferingSec,
            bufferCount = bufferingCount
        )
    }

    private fun sendInterimUpdate() {
        if (sessionId == null) return
        var timestamp: Long = 0
        // While play is being timed, the record is marked as DVR and the current interval is added
        // to dvrDuration. For example, dvrSec 40 with play started 25 s ago gives 65.
        started?.let {

            timestamp = System.currentTimeMillis() - it
            interim = interim?.copy(
                dvr = "true"
            )
        }

        var playSeconds: Long? = null
        playerDetail?.startTime?.let {
            playSeconds = (System.currentTimeMillis() - it).milliseconds.inWholeSeconds
        }
        interim = interim?.copy(
            duration = playSeconds,
            dvrDuration = timestamp.milliseconds.inWholeSeconds + dvrSec,
            pauseDuration = pauseSec,
            pauseCount = pauseCount,
            serial = TrpSettings.global?.serial
        )
        // Removing before reposting keeps at most one pending timer.
        mainHandler.removeCallbacks(interimRunnable)

        launch {
            async {
                interim?.let {
                    logRepository?.sendInterimLog(it)
                }
            }.await()
            // The next send comes interimPushTime seconds later, defaulting to 300, i.e. 300000
            // ms.
            mainHandler.postDelayed(interimRunnable, (config?.interimPushTime?.toLong() ?: 300) * 1000)
        }
    }

    private suspend fun sendFirstLog() {
        // Each first log starts a new session and a fresh interim, so earlier interim values are
        // discarded.
        sessionId = UUID.randomUUID().toString()
        interim = TrpInterim(
            position = 0L,
            sessionId = sessionId,
            dvr = "false"
        )

        logRepository?.sendFirstLog(TrpLogParams(TrpSettings.global, TrpSettings.platform, interim, playerDetail))

        var displayName = try {
            // The subtitle is read as a language tag and shown in its own language with a
            // capitalised first letter, so "en" becomes "English"; if that throws, the raw
            // subtitle is used.
            val locale = Locale(playerDetail?.subtitle ?: "")
            with(locale) {
                getDisplayName(locale).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
        } catch (exception: Exception){
            playerDetail?.subtitle ?: ""
        }

        setInterimSubtitle(displayName)
        // Waits startTimeForLog seconds again before the first interim update.
        delay((config?.startTimeForLog ?: 10) * 1000L)

        trpStarted = true
        sendInterimUpdate()
    }

    fun getStartTimeForLog(): Int {
        // Returns 10 until config has loaded.
        return config?.startTimeForLog ?: 10
    }

    companion object {
        @Volatile
        private var INSTANCE: Trp? = null

        /**
         * Double-checked locking: the context is used only by the first call, and later calls
         * return the same instance.
         */
        fun obtain(context: Context): Trp = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Trp(context).also {
                INSTANCE = it
            }
        }
    }
}
