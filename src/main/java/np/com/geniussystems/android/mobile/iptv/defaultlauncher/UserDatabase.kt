/*
 * Provides one process-wide Room database holding FavoriteAppEntity rows and hands out its
 * FavoriteAppDao; getDatabase builds it on first call and returns the same instance afterwards.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [FavoriteAppEntity::class], version = 1, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {
    abstract fun favoriteAppDao(): FavoriteAppDao

    companion object {
        @Volatile
        private var instance: UserDatabase? = null

        fun getDatabase(context: Context): UserDatabase {
            // The volatile read skips the lock once the database exists, and the second check
            // inside synchronized keeps two threads from each building one; a schema version
            // change without a migration drops and recreates the tables.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    UserDatabase::class.java,
                    "user-db"
                ).fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
        }
    }
}
