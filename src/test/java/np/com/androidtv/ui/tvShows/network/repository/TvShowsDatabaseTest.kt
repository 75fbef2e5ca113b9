/*
 * Exercises the TV-show database through the two repositories the screens use. The first test
 * initializes the shared row, stores a sub-category and initializes again; the stored value must
 * survive, and fetchWms stays null. The second saves a half-watched episode through
 * ContinueWatchingRepository and reads it back, both as continue-watching for its show and as a
 * last position. After deleting it, the position must be gone and the show's entry must report
 * priority 100.
 */
package np.com.androidtv.ui.tvShows.network.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.history.ContinueWatchingRepository
import np.com.androidtv.ui.movie.models.MovieCollection
import np.com.androidtv.ui.tvShows.viewModel.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.TvShowRepository
import np.com.androidtv.StubSignIn.idleUntil

/** The TV-show screens' shared row and the shows' watch history, as the screens use them. */
@RunWith(RobolectricTestRunner::class)
class TvShowsDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Bridges LiveData to the test: it observes forever, so no lifecycle owner is needed, and
     * idles until ready accepts the latest value. If idleUntil gives up, the last value seen is
     * returned.
     */
    private fun <T> await(data: LiveData<T>, ready: (T?) -> Boolean): T? {
        var value: T? = null
        data.observeForever { value = it }
        idleUntil { ready(value) }
        return value
    }

    @Test
    fun theSubCategoryAScreenStoresReachesTheNextScreenAndSurvivesAnotherStart() {
        val repository = TvShowRepository(TvShowsDatabase.getDatabase(context).getTvShowDao())
        // initializeEmptyRow runs again below, which repeats a screen's start; that second run
        // must not overwrite the stored sub-category.
        runBlocking { MainActivityViewModel(repository).initializeEmptyRow() }
        // Repository reads and writes run on Dispatchers.IO rather than on the test thread.
        runBlocking(Dispatchers.IO) { repository.updateSubCategory("""{"id":"7"}""") }
        runBlocking { MainActivityViewModel(repository).initializeEmptyRow() }

        assertEquals("""{"id":"7"}""", await(repository.getMessage()) { it == """{"id":"7"}""" })
        assertNull(runBlocking(Dispatchers.IO) { repository.fetchWms() })
    }

    @Test
    fun aHalfWatchedEpisodeResumesAtItsPositionUntilFinished() {
        val repository = ContinueWatchingRepository(TvShowsDatabase.getDatabase(context).getEpisodeDao())
        runBlocking(Dispatchers.IO) {
            repository.save(MovieCollection().apply {
                // subtitle holds "show-9", the id the continue-watching query filters on.
                // timestamp 125_000 is the position expected back at the next step.
                id = "ep-1"; timestamp = 125_000; name = "Episode 1"; slug = "ep-1"; priority = 40
                type = "series"; subtitle = "show-9"; sortOrder = 3
            })
        }

        val latest = await(repository.getContinueWatching("show-9", null)) { !it.isNullOrEmpty() }!!
        assertEquals("ep-1", latest[0].id)
        assertEquals(125_000L, runBlocking { repository.getLastPosition("ep-1") })

        runBlocking { repository.delete("ep-1") }
        assertNull(runBlocking { repository.getLastPosition("ep-1") })
        // After the delete, show-9's list is still non-empty, but its first entry's priority
        // changes from 40 to 100. The predicate waits for that change.
        assertEquals(100, await(repository.getContinueWatching("show-9", null)) { it?.get(0)?.priority == 100 }!![0].priority)
    }
}
