/*
 * Provides one process-wide Room database for MovieBanner rows and hands out its MovieDao. Callers
 * go through getDatabase, which builds the database on the first call and returns that same
 * instance afterwards.
 */
package np.com.androidtv.ui.movie.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import history.MovieDao
import np.com.androidtv.ui.movie.models.MovieBanner

@Database(entities = [MovieBanner::class], version = 6, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getMovieDao(): MovieDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // The volatile read returns an existing instance without locking. The second check
            // inside synchronized makes two threads racing on the first call build only one
            // database.
            return INSTANCE ?: synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // Built from the application context, not the caller's context. Because of the
                    // destructive fallback, a version change without a migration drops the stored
                    // rows. Queries may also run on the main thread.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "leanback_showcase.db"
                    )
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                    INSTANCE = instance
                }
                instance
            }
        }
    }
}
