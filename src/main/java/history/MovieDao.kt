package history

import androidx.lifecycle.LiveData
import np.com.androidtv.ui.movie.models.MovieBanner

/**
 * The movies' continue-watching rows (table movie_watch_history of AppDatabase), one per movie id.
 */
interface MovieDao {
    /** 1 when the movie has a saved position, else 0. */
    fun count(id: Int): Int

    fun delete(id: Long)

    fun getAll(): LiveData<List<MovieBanner>>

    /** Replaces the row of the same id. */
    fun insert(entity: MovieBanner)
}
