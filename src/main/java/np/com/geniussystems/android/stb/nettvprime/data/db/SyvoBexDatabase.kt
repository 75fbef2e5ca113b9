package np.com.geniussystems.android.stb.nettvprime.data.db

import androidx.room.RoomDatabase
import app.data.history.WatchHistoryDao

/**
 * The VOD app's local database (file cine_plus.db): the watch history. Its implementation is
 * SyvoBexDatabase_Impl.
 */
abstract class SyvoBexDatabase : RoomDatabase() {
    abstract fun watchHistoryDao(): WatchHistoryDao
}
