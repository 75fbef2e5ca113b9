package repository

import cdr.CdrEntity
import java.util.Date

/**
 * The watch-time records the CDR library keeps until they are uploaded: one per viewing session,
 * its duration growing while the session runs.
 */
interface CdrRepository {
    /** Stores a new session record and returns its id. */
    fun insertRecord(entity: CdrEntity): Long

    /** Adds seconds of watching to the record and marks it as last synced at syncDate. */
    fun updateDuration(id: Long, syncDate: String, date: Date, seconds: Long)

    /** Closes the record at endDate. */
    fun updateStopDate(id: Long, endDate: String, date: Date)

    /** The records last touched at or before date. */
    fun getPendingRecords(date: Date): List<CdrEntity>

    fun deleteRecords(vararg entities: CdrEntity)
}
