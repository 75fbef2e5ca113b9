/*
 * Starts TVShows with no extras after a stub sign-in and waits until a TvShowsFragmentTV among the
 * activity's fragments has rows. It maps each ListRow's header name to its card titles to check
 * the categories and their order. It then clicks the first card of the Series row and builds
 * MoviesDetailActivity from the intent that click started, so the detail load is checked too.
 */
package np.com.androidtv.ui.tvShows

import np.com.androidtv.StubSignIn
import np.com.androidtv.StubSignIn.all
import np.com.androidtv.StubSignIn.idleUntil
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ListRow
import app.errors.SdkConfig
import details.DetailsModel
import np.com.androidtv.ui.tvShows.fragment.MoviesDetailFragment
import np.com.androidtv.ui.tvShows.fragment.SubMainFragment
import np.com.androidtv.ui.tvShows.fragment.TvShowsFragmentTV
import np.com.androidtv.utils.Card
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * The TV-shows home (as the error screen's Retry opens it): its first page holds a row for each
 * category the backend lists for the box, with that category's shows as cards; a show's card opens
 * its detail page, loaded from the backend (a VOD title's card plays it directly instead).
 */
@RunWith(RobolectricTestRunner::class)
class TVShowsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun thePageHoldsARowOfShowsForEachCategoryOfTheBox() {
        StubSignIn.signIn(context)

        val activity = Robolectric.buildActivity(TVShows::class.java).setup().get()
        // The wait polls the adapter size, treating a null adapter as empty.
        idleUntil { all(activity.supportFragmentManager.fragments).filterIsInstance<TvShowsFragmentTV>().any { (it.adapter?.size() ?: 0) > 0 } }
        val fragments = all(activity.supportFragmentManager.fragments)
        // Exactly one SubMainFragment must be present alongside the rows fragment.
        assertEquals(1, fragments.filterIsInstance<SubMainFragment>().size)
        val rows = fragments.filterIsInstance<TvShowsFragmentTV>().single().adapter
        // associate builds an insertion-ordered map, so the key list also checks row order; a
        // repeated header name would keep only its last row.
        val shows = (0 until rows.size()).map { rows.get(it) as ListRow }.associate { row ->
            row.headerItem.name to (0 until row.adapter.size()).map { (row.adapter.get(it) as Card).title }
        }
        assertEquals(listOf("Movies", "Series"), shows.keys.toList())
        assertEquals(listOf("River Town", "Night Train", "Blue Hills"), shows["Movies"])

        val series = (0 until rows.size()).map { rows.get(it) as ListRow }.single { it.headerItem.name == "Series" }
        // The first Series card is clicked through the fragment's own listener, with no views.
        fragments.filterIsInstance<TvShowsFragmentTV>().single().onItemViewClickedListener.onItemClicked(null, series.adapter.get(0), null, series)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MoviesDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(MoviesDetailActivity::class.java, opened).setup().get()
        // The overview is looked up anew on each call and is null until the detail fragment exists
        // and its overview item is a DetailsModel.
        fun overview() = detail.supportFragmentManager.fragments.filterIsInstance<MoviesDetailFragment>().singleOrNull()?.getOverviewRow()?.item as? DetailsModel
        idleUntil { overview() != null }
        // The detail title comes from the detail load for the clicked Series card.
        assertEquals("Harbour Lights", overview()?.title)
    }
}
