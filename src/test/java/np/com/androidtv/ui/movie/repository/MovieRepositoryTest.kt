/*
 * Exercises MovieRepository's continue-watching path: a MovieBanner goes in through save, comes
 * back as a row model through the LiveData from getContinueWatching, and is removed by
 * deleteMovie. awaitRow subscribes anew on each call and polls until the first category holds the
 * expected count, so the row is read only after the repository has published it.
 */
package np.com.androidtv.ui.movie.repository

import android.content.Context
import np.com.androidtv.ui.movie.models.MovieBanner
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import np.com.androidtv.StubSignIn.idleUntil

/** The movies home's continue-watching row, as the player saves and removes watched movies. */
@RunWith(RobolectricTestRunner::class)
class MovieRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun awaitRow(repository: MovieRepository, size: Int): MovieCategoryModel {
        var row: MovieCategoryModel? = null
        // observeForever needs no lifecycle owner, so the LiveData delivers in a plain test.
        repository.getContinueWatching().observeForever { row = it }
        // The safe calls keep the wait going while the row or its first category is still absent;
        // a size of 0 matches an empty list but not a missing one.
        idleUntil { row?.categories?.get(0)?.movies?.size == size }
        return row!!
    }

    @Test
    fun aSavedMovieShowsInTheContinueWatchingRowUntilDeleted() {
        val repository = MovieRepository(context)
        repository.save(MovieBanner().apply {
            id = 42; lastUpdated = 90_000; name = "Sultan"; slug = "sultan"
            banner = "b.png"; screenshot = "s.png"; priority = 37
        })

        val row = awaitRow(repository, 1)
        assertEquals("Continue Watching", row.name)
        val movie = row.categories[0].movies!![0]
        assertEquals(42, movie.id)
        assertEquals("Sultan", movie.name)
        // The row's image is the banner's screenshot, s.png, not its banner, b.png.
        assertEquals("s.png", movie.image)
        // getPurchaseStatus reports 1 for a saved id and 0 once it is deleted, as the two checks
        // show.
        assertEquals(1, repository.getPurchaseStatus(42))

        repository.deleteMovie(42)
        assertEquals(0, awaitRow(repository, 0).categories[0].movies!!.size)
        assertEquals(0, repository.getPurchaseStatus(42))
    }
}
