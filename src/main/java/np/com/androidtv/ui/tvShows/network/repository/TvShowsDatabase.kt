/*
 * Builds the Room database on first use and hands the same instance to every later caller. It uses
 * the application context and a fixed file name. Double-checked locking on the class keeps
 * concurrent first calls from creating two instances.
 */
package np.com.androidtv.ui.tvShows.network.repository

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import tvshows.TvShowDao

abstract class TvShowsDatabase : RoomDatabase() {
    abstract fun getTvShowDao() : TvShowDao
    abstract fun getEpisodeDao() : app.history.TvShowDao
    companion object {
        @Volatile
        private var instance: TvShowsDatabase? = null
        val dbName = "tv_shows.db"

        fun getDatabase(context: Context): TvShowsDatabase {
            this.instance?.let {
                return it
            }

            // Checking again inside the lock stops a thread that was waiting here from building a
            // second database after another thread has already set it.
            synchronized(TvShowsDatabase::class) {
                this.instance?.let {
                    return it
                }
                this.instance = Room.databaseBuilder(
                    context.applicationContext,
                    TvShowsDatabase::class.java,
                    this.dbName
                ) .fallbackToDestructiveMigration().build()

                return this.instance!!
            }
        }
    }
}
