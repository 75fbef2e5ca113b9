/*
 * Room queries over the contentType table: look up by channelId, list all rows, insert or replace,
 * update, delete and clear.
 */
package com.jaldarix.contentProvider.db.channel

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ChannelDao {
    /**
     * channelId is not the primary key, so when several rows share it, only one of them is
     * returned.
     */
    @Query("SELECT * FROM contentType WHERE channelId = :id")
    fun getById(id: String): Channel2?

    @Query("SELECT * FROM contentType")
    fun getAll(): List<Channel2>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channel: Channel2)

    /**
     * Update and delete match rows by the id primary key, so a Channel2 whose id is null matches
     * no row.
     */
    @Update
    suspend fun update(channel: Channel2)

    @Delete
    suspend fun delete(channel: Channel2)

    @Query("DELETE FROM contentType")
    suspend fun deleteAll()
}
