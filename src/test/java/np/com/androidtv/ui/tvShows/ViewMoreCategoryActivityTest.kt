/*
 * Opens ViewMoreCategoryActivity with a genre slug and the name Drama, after the @Before hook
 * signs in for every test. An unknown slug must finish the activity and pass the backend's message
 * and status code on to ErrorGuidedStepActivity. A known slug must fill ViewMoreFragment with
 * cards, and a click on a card must start MoviesDetailActivity with that card as a JSON string.
 */
package np.com.androidtv.ui.tvShows

import np.com.androidtv.StubSignIn
import np.com.androidtv.StubSignIn.idleUntil
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.errors.SdkConfig
import np.com.androidtv.ui.tvShows.fragment.ViewMoreFragment
import np.com.androidtv.utils.Card
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * "View more" of a genre: its shows are cards that open their detail; a genre the backend does not
 * know hands its error to the error screen.
 */
@RunWith(RobolectricTestRunner::class)
class ViewMoreCategoryActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        StubSignIn.signIn(context)
    }

    /**
     * Both tests pass the name Drama and differ only in the slug.
     */
    private fun open(slug: String) = Robolectric.buildActivity(
        ViewMoreCategoryActivity::class.java,
        Intent(context, ViewMoreCategoryActivity::class.java).putExtra("slug", slug).putExtra("name", "Drama")
    ).setup().get()

    @Test
    fun anUnknownGenreOpensTheErrorScreen() {
        val activity = open("westerns")
        // Failure shows up as the activity finishing, after which the error screen's intent is
        // read.
        idleUntil { activity.isFinishing }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ErrorGuidedStepActivity::class.java.name, started.component!!.className)
        assertEquals("Genre not found", started.getStringExtra("EXTRA_ERROR_MSG"))
        // The status code travels as the string "404" under error_id, beside the message.
        assertEquals("404", started.getStringExtra("error_id"))
    }

    @Test
    fun aGenresShowsAreCardsThatOpenTheirDetail() {
        val activity = open("drama")
        // single fails the test unless exactly one ViewMoreFragment is present right after setup.
        val grid = activity.supportFragmentManager.fragments.filterIsInstance<ViewMoreFragment>().single()
        // The adapter may be null until the grid's data arrives, and counting null as 0 keeps the
        // wait polling.
        idleUntil { (grid.adapter?.size() ?: 0) > 0 }
        val cards = (0 until grid.adapter.size()).map { grid.adapter.get(it) as Card }
        assertEquals(listOf("Mountain Tales", "City Lights"), cards.map { it.title })

        // The second card, City Lights, is clicked with no views or row.
        grid.onItemClicked(null, cards[1], null, null)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(MoviesDetailActivity::class.java.name, detail.component!!.className)
        // The card extra is parsed as JSON, and only its slug is checked.
        assertEquals("city-lights", com.google.gson.JsonParser.parseString(detail.getStringExtra("card")).asJsonObject["slug"].asString)
    }
}
