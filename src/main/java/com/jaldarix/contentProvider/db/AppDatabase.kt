/*
 * Defines the Room database that holds the Channel2 and Program2 tables and exposes their DAOs.
 * The companion caches one instance: getDatabase builds it on the first call while holding a lock,
 * and later calls return the cached object. The channel and program repositories both obtain their
 * DAOs through getDatabase.
 */
package com.jaldarix.contentProvider.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jaldarix.contentProvider.db.channel.Channel2
import com.jaldarix.contentProvider.db.channel.ChannelDao
import com.jaldarix.contentProvider.db.program.Program2
import com.jaldarix.contentProvider.db.program.ProgramDao

@Database(
    entities = [Channel2::class, Program2::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun channelDao(): ChannelDao
    abstract fun programDao(): ProgramDao

    companion object {
        // For Singleton instantiation
        private var instance: AppDatabase? = null
            get() {
                return field
            }
            private set(value) {
                field = value
            }

        fun getDatabase(context: Context): AppDatabase? {
            // Locking on the companion stops two threads from each building a database on first
            // use.
            synchronized(this) {
                var instance = this.instance

                if (instance == null) {
                    // Building from the application context means the cached instance keeps no
                    // activity alive. Destructive fallback drops and recreates the tables, with
                    // their rows, when the schema version changes and no migration is given.
                    instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "channel-db")
                        .fallbackToDestructiveMigration()
                        .build()
                    this.instance = instance
                }
                return instance
            }
        }
    }
}
