/*
 * Declares storage operations for CdrEntity records by id and date, including a versioned update
 * and a bulk delete.
 */
package app.db

import cdr.CdrEntity
import java.util.Date

interface WatchDao {
    fun insert(id: Long, name: String, date: Date)

    fun findByDate(date: Date): List<CdrEntity>

    fun update(id: Long, name: String, date: Date, version: Long)

    fun getIdOf(id: CdrEntity): Long

    fun deleteAll(vararg value: CdrEntity)
}
