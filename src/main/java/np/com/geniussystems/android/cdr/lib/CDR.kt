/*
 * Keeps one process-wide recorder that stores events through an Events object and sends them to a
 * server. On creation it calls uploadToServer with the creation time while fetching remote
 * settings, then flushes and starts periodic server sync. startTracking replaces any running
 * tracking job, inserts one event and flushes; stop uploads in realtime mode and cancels that job.
 * The config is not held here but read from and written to the Events object.
 */
package np.com.geniussystems.android.cdr.lib

import android.annotation.SuppressLint
import android.content.Context
import database.AppDb
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.com.geniussystems.android.cdr.lib.http.CDRApiService
import java.util.Date

class CDR private constructor(context: Context, private val initialConfig: Config) : ConfigHolder, CoroutineScope {
    /**
     * Coroutines start on the main thread, and because the parent is a SupervisorJob one failing
     * child does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    private val supervisorJob = SupervisorJob()
    /**
     * The casts to Events and ConfigHolder below rely on this being an Events instance.
     */
    private val events: CdrDao = Events(context, AppDb(context), initialConfig)
    /**
     * Holds the one tracking or flush coroutine; the init block and startTracking replace it.
     */
    private var job: Job? = null

    override var config: Config
        get() = (events as ConfigHolder).config
        set(value) {
            (events as ConfigHolder).config = value
        }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: CDR? = null

        /**
         * Double-checked locking: later calls return the existing instance and ignore their
         * config, and the application context is kept so no Activity is retained.
         */
        fun getOrCreate(context: Context, config: Config): CDR {
            return instance ?: synchronized(this) {
                instance ?: CDR(context.applicationContext, config).also { instance = it }
            }
        }
    }

    init {
        val currentDate = Date()
        launch {
            // upload what has already been recorded
            val uploadUnsent = async { (events as Events).uploadToServer(currentDate) }
            // fetch the settings meanwhile
            val loadSettings = async { loadSettings() }
            // once both are finished, flush and start the periodic server sync
            uploadUnsent.await()
            loadSettings.await()
            // A tracking job started while settings loaded keeps running and flushes itself.
            if (job?.isActive != true) {
                job = launch {
                    events.flush()
                }
            }
            launch {
                (events as Events).startPeriodicServerSync()
            }
        }
    }


    private suspend fun loadSettings() {
        val api = CDRApiService(initialConfig.baseURL, initialConfig.token, initialConfig.serial)
        // Any failure, including a network error, leaves the config unchanged.
        try {
            val res = withContext(Dispatchers.IO) { api.getSettings() }
            if (res != null && res.isSuccessful) {
                res.body()?.let { r ->
                    val current = this.config
                    // Each field missing from the response keeps its current value, so a reply
                    // carrying only realtime changes only realtime.
                    this.config = current.copy(
                        realtime = r.realtime?.toBoolean() ?: config.realtime,
                        durationSyncIntervalSeconds = r.interimUpdate?.toLong() ?: config.getDurationSyncInterval(Config.TimeUnit.SECONDS),
                        serverSyncIntervalSeconds = r.pushInterval?.toLong() ?: config.getServerSyncInterval(Config.TimeUnit.SECONDS),
                        pulse = r.pulse?.toInt() ?: config.pulse
                    )
                }
            }
        } catch (e: Exception) {
            // the current settings stay when loading fails
        }
    }

    fun close() {
        stop()
    }



    fun start(
        resId: String,
        resName: String,
        platform: String,
        model: String,
        version: String,
        serial: String,
        resellerId: Int
    ) {
        startTracking(resId, resName, platform, model, version, serial, resellerId)
    }
    fun startTracking(
        resId: String,
        resName: String,
        platform: String,
        model: String,
        version: String,
        serial: String,
        resellerId: Int
    ) {
        // Cancelling first keeps at most one tracking job running.
        job?.cancel()
        job = launch {

            // Read before insert, so this is the date of the previous event, which realtime mode
            // uploads.
            val last = events.getLastDate()
            if (config.realtime && last != null) {
                launch { (events as Events).uploadToServer(last) }
            }
            events.insert(resId, resName, platform, model, version, serial, resellerId)
            events.flush()
        }
    }
    fun stop(){
        launch {
            if (config.realtime) launch { (events as Events).uploadToServer(Date()) }
            job?.cancel()
            events.getLastDate()
        }
    }

    fun release() {
        events.clear()
        // Once cancelled, this scope starts no new coroutines; clearing instance lets getOrCreate
        // build a fresh recorder.
        supervisorJob.cancel()
        instance = null
    }
}
