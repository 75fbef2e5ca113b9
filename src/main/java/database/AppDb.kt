/*
 * Keeps CdrEntity records in a SQLite table through SQLiteOpenHelper and serves them as the
 * CdrRepository. Inserts and both updates stamp old_dates. getPendingRecords selects rows whose
 * stamp is at or before a cutoff, deleteRecords removes rows by id, and read turns a cursor row
 * back into a CdrEntity. Every repository method is synchronized on this instance, so such calls
 * through one AppDb never overlap.
 */
package database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import cdr.CdrEntity
import java.util.Date
import repository.CdrRepository

/**
 * The CDR library's record store: the `CDREntity` table of the database "cdr-db". `old_dates`
 * holds the time (ms) the record was last written, which decides what is pending for upload.
 */
class AppDb(context: Context) : SQLiteOpenHelper(context.applicationContext, "cdr-db", null, 7), CdrRepository {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `CDREntity` (`service_id` INTEGER, `resource_id` TEXT, `resource_name` TEXT, `start_date` TEXT, `end_date` TEXT, `old_dates` INTEGER, `duration` INTEGER NOT NULL, `timestamp` TEXT, `loss` INTEGER NOT NULL, `platform` TEXT, `model` TEXT, `version` TEXT, `serial` TEXT, `resellerId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
    }

    /**
     * Runs when the stored version is below 7: the table and all its records are dropped, then
     * onCreate rebuilds it empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS `CDREntity`")
        onCreate(db)
    }

    @Synchronized
    override fun insertRecord(entity: CdrEntity): Long {
        val values = ContentValues().apply {
            put("service_id", entity.serviceId)
            put("resource_id", entity.resourceId)
            put("resource_name", entity.resourceName)
            put("start_date", entity.startDate)
            put("end_date", entity.endDate)
            // A record without oldDates is stamped with the current time, so getPendingRecords
            // returns it only for a cutoff at or after the insert.
            put("old_dates", (entity.oldDates ?: Date()).time)
            put("duration", entity.duration)
            put("timestamp", entity.timestamp)
            put("loss", entity.loss)
            put("platform", entity.platform)
            put("model", entity.model)
            put("version", entity.version)
            put("serial", entity.serial)
            put("resellerId", entity.resellerId)
        }
        // id is left out so SQLite assigns it; the result is the new row id, or -1 when the insert
        // fails.
        return writableDatabase.insert("CDREntity", null, values)
    }

    @Synchronized
    override fun updateDuration(id: Long, syncDate: String, date: Date, seconds: Long) {
        // Adds to the stored duration rather than replacing it: 120 stored plus seconds 30 gives
        // 150. The new old_dates moves the record past any earlier cutoff, and an unknown id
        // changes nothing.
        writableDatabase.execSQL(
            "UPDATE `CDREntity` SET `duration` = `duration` + ?, `timestamp` = ?, `old_dates` = ? WHERE `id` = ?",
            arrayOf<Any>(seconds, syncDate, date.time, id)
        )
    }

    @Synchronized
    override fun updateStopDate(id: Long, endDate: String, date: Date) {
        writableDatabase.execSQL(
            "UPDATE `CDREntity` SET `end_date` = ?, `old_dates` = ? WHERE `id` = ?",
            arrayOf<Any>(endDate, date.time, id)
        )
    }

    @Synchronized
    override fun getPendingRecords(date: Date): List<CdrEntity> {
        val records = mutableListOf<CdrEntity>()
        // The cutoff is bound as text, but SQLite applies the INTEGER column's affinity to it, so
        // the comparison stays numeric. ORDER BY id returns records in insertion order, and use
        // closes the cursor.
        readableDatabase.rawQuery(
            "SELECT * FROM `CDREntity` WHERE `old_dates` <= ? ORDER BY `id`",
            arrayOf(date.time.toString())
        ).use { cursor ->
            while (cursor.moveToNext()) records.add(read(cursor))
        }
        return records
    }

    @Synchronized
    override fun deleteRecords(vararg entities: CdrEntity) {
        val db = writableDatabase
        // Only each entity's id is used, with one DELETE per entity and no transaction; ids with
        // no row are skipped.
        for (entity in entities) {
            db.delete("CDREntity", "`id` = ?", arrayOf(entity.id.toString()))
        }
    }

    private fun read(c: Cursor): CdrEntity {
        fun str(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
        fun int(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getInt(it) }
        return CdrEntity(
            serviceId = int("service_id"),
            resourceId = str("resource_id"),
            resourceName = str("resource_name"),
            startDate = str("start_date"),
            endDate = str("end_date"),
            oldDates = Date(c.getLong(c.getColumnIndexOrThrow("old_dates"))),
            duration = c.getLong(c.getColumnIndexOrThrow("duration")),
            timestamp = str("timestamp"),
            loss = c.getInt(c.getColumnIndexOrThrow("loss")),
            platform = str("platform"),
            model = str("model"),
            version = str("version"),
            serial = str("serial"),
            resellerId = int("resellerId"),
            id = c.getLong(c.getColumnIndexOrThrow("id"))
        )
    }
}
