/*
 * Builds MovieListGridActivity under Robolectric with the extras a caller would pass, then checks
 * either what its grid fragment holds or which toast appears. Each test calls StubSignIn.configure
 * before building the activity. Results are polled with idleUntil rather than read right after
 * setup, because the grid and the toast only appear after the backend load.
 */
package np.com.androidtv.ui.movie.grid

import android.content.Context
import android.content.Intent
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

/** A movie category's grid, opened as the movies home's view-more card opens it: the category's movies from the backend. */
@RunWith(RobolectricTestRunner::class)
class MovieListGridActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theGridShowsTheCategorysMovies() {
        StubSignIn.configure(context)
        val intent = Intent(context, MovieListGridActivity::class.java)
            .putExtra("MOVIE_CATEGORY_SLUG", "action").putExtra("MOVIE_HEADER_SLUG", "bollywood")
            .putExtra("MOVIE_HEADER", "Bollywood").putExtra("MOVIE_CATEGORY", "Action")
        // setup() takes the activity through its lifecycle to resumed, so the fragment exists when
        // the next line looks it up by id.
        val activity = Robolectric.buildActivity(MovieListGridActivity::class.java, intent).setup().get()
        val grid = activity.supportFragmentManager.findFragmentById(R.id.movie_list_grid_fragment) as MovieListGridFragment
        // Right after setup the adapter may be null or empty, and the fallback of 0 keeps the wait
        // polling until at least one card arrives.
        idleUntil { (grid.adapter?.size() ?: 0) > 0 }
        // The title joins the MOVIE_HEADER and MOVIE_CATEGORY extras with " | ".
        assertEquals("Bollywood | Action", grid.title)
        // Every adapter entry is cast to Card, so the check fails on a non-Card item and on any
        // movie other than Sultan.
        assertEquals(listOf("Sultan"), (0 until grid.adapter.size()).map { (grid.adapter.get(it) as Card).title })
    }

    /** A category the backend doesn't know (404): the screen says so instead of staying empty. */
    @Test
    fun aCategoryTheBackendDoesNotKnowIsReported() {
        StubSignIn.configure(context)
        // Only the two slugs are passed here, without the display names the first test adds.
        val intent = Intent(context, MovieListGridActivity::class.java)
            .putExtra("MOVIE_CATEGORY_SLUG", "westerns").putExtra("MOVIE_HEADER_SLUG", "bollywood")
        Robolectric.buildActivity(MovieListGridActivity::class.java, intent).setup()
        // idleUntil's result is asserted, so a toast that never appears fails here instead of as a
        // null on the next line.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() != null })
        // The toast text doubles as the failure message, so a mismatch shows what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Category not found"))
    }
}
