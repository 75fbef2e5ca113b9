/*
 * Lazily builds one Room database per process and hands it out through getDatabase, which uses a
 * volatile field plus a class-wide lock for double-checked initialization.
 */
package np.com.geniussystems.android.cdr.lib.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.WatchDao

abstract class CDRDatabase : RoomDatabase() {

    abstract fun getCdrDao(): WatchDao

    companion object {

        /**
         * Volatile, so an instance written under the lock is seen by threads that read it outside
         * the lock.
         */
        @Volatile private var instance: CDRDatabase? = null

        fun getDatabase(context: Context): CDRDatabase {
            return instance
                ?: synchronized(CDRDatabase) {
                    // Checked again inside the lock, because another thread may have built the
                    // database while this one waited.
                    instance ?: run {
                        // The application context keeps the database from holding a short-lived
                        // context, and destructive fallback drops stored rows when the schema
                        // version changes without a migration.
                        val db = Room.databaseBuilder(
                            context.applicationContext,
                            CDRDatabase::class.java,
                            "cdr-db"
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                        instance = db
                        db
                    }
                }
        }
    }
}
