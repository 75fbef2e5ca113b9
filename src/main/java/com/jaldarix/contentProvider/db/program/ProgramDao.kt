/*
 * Declares storage access for Program2 records; getAll is blocking, while writes and lookups
 * suspend and need a coroutine.
 */
package com.jaldarix.contentProvider.db.program

interface ProgramDao {

    fun getAll(): List<Program2>

    suspend fun insert(item: Program2)
    suspend fun update(item: Program2)

    suspend fun findProgram(programId: String, channelId: String): Program2?

    suspend fun clear()

    suspend fun deleteByProgramId(programId: String)
}
