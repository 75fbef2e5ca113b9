package app.history

import androidx.lifecycle.LiveData
import np.com.androidtv.ui.movie.models.MovieCollection

/**
 * The TV shows' watch history (table watch_history of TvShowsDatabase): one row per watched
 * episode or movie, with its position and progress. WatchHistoryStore is its Room implementation.
 */
interface TvShowDao {
    fun insert(collection: MovieCollection)

    /** Removes the row of this id. */
    fun delete(mediaId: String?)

    /** Sets the progress to 100, so the row leaves the unfinished lists. */
    suspend fun markAsWatched(mediaId: String?)

    /** The saved position, or null when the item is finished or unknown. */
    suspend fun getWatchDuration(mediaId: String?): Long?

    fun getUnfinishedForService(service: Int): LiveData<List<MovieCollection>>

    fun getUnfinishedForServices(service1: Int, service2: Int): LiveData<List<MovieCollection>>

    fun getLatestForParent(id: String?): LiveData<List<MovieCollection>>

    fun getLatestForParentAndId(id: String?, mediaId: String?): LiveData<List<MovieCollection>>
}
