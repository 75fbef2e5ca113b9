/*
 * Room entity for one row of movie_watch_history, keyed by _id without auto-generation, so each
 * insert uses the id set here.
 */
package np.com.androidtv.ui.movie.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "movie_watch_history")
class MovieBanner {
    @PrimaryKey @ColumnInfo(name = "_id") var id : Long = 0
    /**
     * Persisted in the watch_duration column.
     */
    @ColumnInfo(name = "watch_duration") var lastUpdated: Long = 0
    var name: String = ""
    var slug: String = ""
    var banner: String = ""
    var screenshot: String = ""
    /**
     * Persisted in the progress_index column.
     */
    @ColumnInfo(name = "progress_index") var priority: Int = 1
}
