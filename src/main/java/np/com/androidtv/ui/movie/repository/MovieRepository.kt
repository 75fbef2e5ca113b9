/*
 * Connects MovieDao to the movie screens. It saves and deletes MovieBanner rows, and exposes the
 * stored rows as a LiveData category that is rebuilt from scratch on each emission of getAll.
 */
package np.com.androidtv.ui.movie.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import history.MovieDao
import np.com.androidtv.ui.movie.models.MovieBanner
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieModel
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieSubCategory

class MovieRepository(context: Context) {

    private val database: AppDatabase = AppDatabase.getDatabase(context.applicationContext)
    private val movieDao: MovieDao = database.getMovieDao()
    /**
     * Returns whatever movieDao.count gives for this id, unchanged.
     */
    fun getPurchaseStatus(id: Int) = movieDao.count(id)
    fun close() {

    }

    fun deleteMovie(id: Long) {
        movieDao.delete(id)
    }

    fun getContinueWatching(): LiveData<MovieCategoryModel> {

        // buildCategory runs again for every list that getAll emits, so observers always receive a
        // freshly built category, never a patched one.
        return movieDao.getAll().map { buildCategory(it) }
    }

    // Wraps the saved movies into a single "Continue Watching" row
    private fun buildCategory(movies: List<MovieBanner>): MovieCategoryModel {
        val movieModels = movies.map {
            // screenshot becomes the main image and banner the fallback image. The expiry fields
            // are left null because banners store no expiry data.
            MovieModel(
                id = it.id.toInt(), name = it.name, image = it.screenshot,
                fallbackImage = it.banner, slug = it.slug, priority = it.priority,
                expiryDate = null, remainingTime = null, isExpiry = null
            )
        }.toList()

        // The category uses fixed values: id -1, priority 9999, and one sub-category. An empty
        // table still yields this category, with an empty movie list.
        return MovieCategoryModel(
            name = "Continue Watching",
            categories = listOf(
                MovieSubCategory(
                    movies = movieModels,
                    name = "Continue Watching"
                )
            ),
            id = -1,
            slug = "",
            priority = 9999,
            image = ""
        )


    }

    fun save(entity: MovieBanner) {
        movieDao.insert(entity)
    }
}
