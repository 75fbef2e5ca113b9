package app.history

import androidx.lifecycle.LiveData
import np.com.androidtv.ui.movie.models.MovieCollection

/**
 * The shows' continue watching over the watch history: what a show's detail page resumes, the
 * player's saved position, and the rows the home's continue-watching cards remove.
 */
class ContinueWatchingRepository(private val dao: TvShowDao) {

    /**
     * The latest entry under the show; when the page was opened from a history entry, that entry
     * itself.
     */
    fun getContinueWatching(contentId: String, watchHistory: MovieCollection?): LiveData<List<MovieCollection>> =
        if (watchHistory != null) dao.getLatestForParentAndId(contentId, watchHistory.id)
        else dao.getLatestForParent(contentId)

    fun save(collection: MovieCollection) = dao.insert(collection)

    /** The position to resume at, or null when the episode is finished or unknown. */
    suspend fun getLastPosition(mediaId: String?): Long? = dao.getWatchDuration(mediaId)

    /** A finished episode: its row stays, at full progress, so the detail page moves on to the next. */
    suspend fun delete(mediaId: String?) = dao.markAsWatched(mediaId)

    /** Removes an entry from the continue-watching row. */
    fun deleteShow(id: String) = dao.delete(id)
}
