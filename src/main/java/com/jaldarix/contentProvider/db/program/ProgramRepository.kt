/*
 * Routes program reads and writes through a ProgramDao that is fetched once at construction. A
 * null database turns every call into a no-op that returns null. This class follows the same
 * pattern as the channel repository, except that deletion works through a programId string instead
 * of the entity.
 */
package com.jaldarix.contentProvider.db.program

import android.content.Context
import com.jaldarix.contentProvider.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// SINGLE SOURCE OF TRUTH FOR PROGRAMS
class ProgramRepository(context: Context) {
    private val dao: ProgramDao?

    init {
        // Reference to the database to access it's dao functions
        val db = AppDatabase.getDatabase(context)
        dao = db?.programDao()
    }

    suspend fun delete(program: Program2) {
        // Passes programId converted to text rather than the Program2 itself.
        dao?.deleteByProgramId(program.programId.toString())
    }

    suspend fun deleteAll() {
        dao?.clear()
    }

    suspend fun insert(program: Program2) {
        dao?.insert(program)
    }

    fun update(program: Program2): Job {
        // Blocks until the IO update finishes, so the returned Job has already completed.
        return runBlocking {
            launch(Dispatchers.IO) {
                dao?.update(program)
            }
        }
    }

    /**
     * A program is identified by both its programId and its channelId.
     */
    suspend fun getById(programId: String, channelId: String): Program2?{
        return dao?.findProgram(programId, channelId)
    }

    suspend fun getAll(): List<Program2>? {
        return dao?.getAll()
    }
}
