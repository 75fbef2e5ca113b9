/*
 * Records viewing sessions as rows through the repository and reports them to a server. insert
 * opens a row and keeps its id, flush loops forever refreshing that row's duration on each sync
 * interval, and getLastDate closes the session by stamping a stop date. startPeriodicServerSync,
 * also an endless loop, uploads pending rows once a stop date exists. uploadToServer fills in a
 * missing end date or duration, drops sessions shorter than the pulse, and deletes rows once they
 * are sent or not worth sending. Both loops read config on every pass, so updateConfig changes
 * their intervals from the next wait.
 */
package np.com.geniussystems.android.cdr.lib

import android.content.Context
import android.util.Log
import cdr.CdrEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import np.com.geniussystems.android.cdr.lib.http.CDRApiService
import repository.CdrRepository

class Events(
    context: Context,
    private val repository: CdrRepository,
    config: Config
) : ConfigHolder, CdrDao {
    override var config: Config = config
    /**
     * Id of the row for the open session, or -1 when none is open; flush and getLastDate act on
     * it.
     */
    private var sessionId: Long = -1
    /**
     * Stored dates use this pattern, and the parsing in uploadToServer relies on the same one. Each
     * use gets its own formatter, as SimpleDateFormat is not thread-safe and the IO threads use it at once.
     */
    private val dateFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Stop time of the last closed session; while it is null the periodic sync uploads nothing,
     * and clear resets it.
     */
    private var stopDate: Date? = null

    private suspend fun startNewSession(
        resId: String,
        resName: String,
        platform: String,
        model: String,
        version: String,
        serial: String,
        reseller_id: Int
    ): Long = withContext(Dispatchers.IO) {
        val cdrEntity = CdrEntity(
            serviceId = config.serviceId,
            resourceId = resId,
            resourceName = resName,
            startDate = dateFormat.format(Date()),
            timestamp = dateFormat.format(Date()),
            platform = platform,
            model = model,
            version = version,
            serial = serial,
            resellerId = reseller_id
        )
        // The row id returned here becomes the result of the whole withContext block and so the
        // new sessionId.
        repository.insertRecord(cdrEntity)
    }

    private suspend fun updateWatchDuration() = withContext(Dispatchers.IO) {
        val date = Date()
        repository.updateDuration(
            sessionId,
            dateFormat.format(date),
            date,
            config.getDurationSyncInterval(Config.TimeUnit.SECONDS),
        )
    }

    /**
     * Never returns on its own; the caller must cancel the coroutine to stop the duration updates.
     */
    override suspend fun flush() {
        while (true) {
            delay(config.getDurationSyncInterval(Config.TimeUnit.MILLISECOND))
            updateWatchDuration()
        }
    }

    override suspend fun insert(
        resId: String,
        resName: String,
        platform: String,
        model: String,
        version: String,
        serial: String,
        reseller_id: Int
    ) {
        sessionId = startNewSession(
            resId = resId,
            resName = resName,
            platform = platform,
            model = model,
            version = version,
            serial = serial,
            reseller_id = reseller_id
        )
    }

    /**
     * Drops the session without writing a stop date, unlike getLastDate.
     */
    override fun clear() {
        sessionId = -1
        stopDate = null
    }

    override suspend fun getLastDate(): Date? {
        if (sessionId == -1L) return null
        val id = sessionId
        // Resetting before the IO write means a second call returns null instead of stamping the
        // same row again.
        sessionId = -1
        val stopDate = Date()
        withContext(Dispatchers.IO) {
            repository.updateStopDate(id, dateFormat.format(stopDate), stopDate)
        }
        this.stopDate = stopDate
        return stopDate
    }

    fun updateConfig(newConfig: Config) {
        config = newConfig
    }

    suspend fun startPeriodicServerSync() {
        while (true) {
            delay(config.getServerSyncInterval(Config.TimeUnit.MILLISECOND))
            stopDate?.let { uploadToServer(it) }
        }
    }

    suspend fun uploadToServer(date: Date) = withContext(Dispatchers.IO) {
        val events = repository.getPendingRecords(date)

        if (events.isEmpty()) {
            return@withContext
        }

        // Fill in whichever of end date or duration is missing from each record
        val entities = events.map { record ->
            if (record.endDate.isNullOrEmpty()) {
                /**
                 * Duration is in seconds, so a start of 10:00:00 with duration 90 gives an end of
                 * 10:01:30.
                 */
                val updatedEndDate = Date(dateFormat.parse(record.startDate).time + (record.duration * 1000))
                record.copy(endDate = dateFormat.format(updatedEndDate))
            } else {
                // A start of 10:00:00 and an end of 10:02:05 differ by 125000 ms, giving a
                // duration of 125 seconds.
                val diff: Long = dateFormat.parse(record.endDate).time - dateFormat.parse(record.startDate).time
                val updatedTotalSecond = diff / 1000
                record.copy(duration = updatedTotalSecond)
            }
        }

        // Only sessions lasting at least one pulse are reported
        val reports = entities
            .filter { record -> (record.duration) >= config.pulse }
            .map { record -> record.toRequiredCdr(dateFormat.format(Date())) }

        if (reports.isEmpty()) {
            // Every fetched record is below the pulse here, so all are discarded unreported.
            repository.deleteRecords(*entities.toTypedArray())
            return@withContext
        }

        try {
            val cdrApiService = CDRApiService(config.baseURL, config.token, config.serial)
            val call = cdrApiService
                .send(config.resellerId, config.subscriberId, reports.toMutableList())
                ?: return@withContext

            if (!call.isSuccessful) {
                call.errorBody().let { errorBody ->
                    Log.e("CDR Info Sync:Fail", errorBody!!.string())
                }
                // On an error response, and on any exception below, the records stay stored and
                // are tried again on the next sync.
                return@withContext
            }

            // Deletes all processed records, including those filtered out by the pulse.
            repository.deleteRecords(*entities.toTypedArray())
        } catch (e: Exception) {
            Log.e("CDR Info Sync:Fail", e.localizedMessage)
        }
    }
}
