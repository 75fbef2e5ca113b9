package np.com.androidtv.ui.movie

import android.content.Context
import np.com.androidtv.ui.tvShows.ErrorGuidedStepActivity
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.CardListRow
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.leanback.widget.PageRow
import np.com.androidtv.ui.movie.models.MovieBanner
import np.com.androidtv.ui.movie.repository.MovieRepository
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn.all
import np.com.androidtv.StubSignIn

/**
 * The movie home page: MovieTV loads the box's movie categories from the backend; a box whose
 * subscription has run out (204) is sent to the error screen with the no-access message; the first
 * category's page shows its sub-categories as rows of movie cards; a half-watched movie heads the
 * page as Continue Watching.
 */
@RunWith(RobolectricTestRunner::class)
class MovieTVTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** On a device the client's callbacks come on the main thread, where they set the live data. */
    @Before
    fun callbacksSetLiveDataAsOnTheMainThread() = StubSignIn.everyThreadIsMain(post = true)

    @After
    fun restore() = StubSignIn.everyThreadIsMain(false)

    @Test
    fun aBoxWithoutAccessIsSentToTheErrorScreen() {
        StubSignIn.signIn(context, "lapsed", "lapsed1234", "STB0002")
        val controller = Robolectric.buildActivity(MovieTV::class.java).setup()
        idleUntil { controller.get().isFinishing }

        val error = shadowOf(controller.get()).nextStartedActivity
        assertEquals(ErrorGuidedStepActivity::class.java.name, error.component!!.className)
        assertTrue(error.getStringExtra("EXTRA_ERROR_MSG")!!.contains("does not have access"))
        controller.pause().stop().destroy() // as the finished screen goes: its observer of the shared categories with it
    }

    @Test
    fun aCategoryPageShowsItsRowsOfMovieCards() {
        StubSignIn.signIn(context)
        val activity = Robolectric.buildActivity(MovieTV::class.java).setup().get()
        val rows = { all(activity.supportFragmentManager.fragments).filterIsInstance<MovieNewPageAndListFragment.MovieRowsFragment>() }
        idleUntil { rows().any { it.adapter.size() > 0 } }
        val row = rows().single().adapter.get(0) as CardListRow
        assertEquals("Action", row.headerItem.name)
        assertEquals("Sultan", (row.adapter.get(0) as Card).title)
    }

    @Test
    fun aHalfWatchedMovieLeadsTheMoviesHomeAsContinueWatching() {
        StubSignIn.signIn(context)
        val watched = MovieRepository(context)
        watched.save(MovieBanner().apply { id = 502; lastUpdated = 60_000; name = "Loot"; slug = "loot-2012"; screenshot = "s.png" })
        val controller = Robolectric.buildActivity(MovieTV::class.java)
        try {
            val activity = controller.setup().get()
            val home = all(activity.supportFragmentManager.fragments).filterIsInstance<MovieNewPageAndListFragment>().single()
            idleUntil { home.adapter.size() > 0 && (home.adapter.get(0) as? PageRow)?.headerItem?.name == "Continue Watching" }
            assertEquals("Continue Watching", (home.adapter.get(0) as PageRow).headerItem.name)

            home.setSelectedPosition(0)
            val cards = { rowsOf(activity).flatMap { fragment -> (0 until fragment.adapter.size()).map { fragment.adapter.get(it) as CardListRow } }
                .flatMap { row -> (0 until row.adapter.size()).map { row.adapter.get(it) as Card } } }
            idleUntil { cards().any { it.type == Card.Type.CONTINUE_WATCHING } }
            val card = cards().single { it.type == Card.Type.CONTINUE_WATCHING }
            assertEquals(listOf("Loot", "loot-2012"), listOf(card.title, card.slug))
        } finally {
            controller.pause().stop().destroy() // with it, its observer of the shared categories
            watched.deleteMovie(502)
        }
    }

    private fun rowsOf(activity: MovieTV) = all(activity.supportFragmentManager.fragments).filterIsInstance<MovieNewPageAndListFragment.MovieRowsFragment>()
}
