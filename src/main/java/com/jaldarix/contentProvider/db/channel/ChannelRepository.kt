/*
 * Routes channel reads and writes through a ChannelDao that is fetched once when the repository is
 * built. If getDatabase returns null, every call does nothing and the read calls return null. Most
 * methods are suspend functions that run in the caller's coroutine. update blocks the calling
 * thread until its IO job ends.
 */
package com.jaldarix.contentProvider.db.channel

import android.content.Context
import com.jaldarix.contentProvider.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// SINGLE SOURCE OF TRUTH FOR CHANNELS
class ChannelRepository(context: Context) {

    private val dao: ChannelDao?

    init {
        // Reference to the database to access it's dao functions
        val db = AppDatabase.getDatabase(context)
        dao = db?.channelDao()
    }

    suspend fun insert(channel: Channel2) {
        dao?.insert(channel)
    }
    suspend fun getById(id: String): Channel2? {
        // The DAO lookup is not a suspend function, so it blocks whatever thread the coroutine is
        // running on.
        return dao?.getById(id)
    }
    suspend fun deleteAll() {
        dao?.deleteAll()
    }

    /**
     * The query runs on the calling thread.
     */
    fun getAll(): List<Channel2>? {
        return dao?.getAll()
    }

    fun update(channel: Channel2): Job {
        // runBlocking waits for the launched child, so the returned Job has already completed.
        return runBlocking {
            launch(Dispatchers.IO) {
                dao?.update(channel)
            }
        }
    }
    suspend fun delete(channel: Channel2) {
        dao?.delete(channel)
    }
}
