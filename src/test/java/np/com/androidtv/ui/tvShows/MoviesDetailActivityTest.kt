/*
 * Drives MoviesDetailActivity for three shows the stub backend serves; open starts each one from a
 * card JSON that holds only the slug. The helpers reach into MoviesDetailFragment the way leanback
 * would: actions lists the overview row's action labels, and play fires the overview presenter's
 * action listener with a Play action. Row selection is driven through the rows fragment's
 * selection listener. Each test reads the intent the activity started to see whether Play led to
 * the player with episode extras or to the buy page with a TVService.
 */
package np.com.androidtv.ui.tvShows

import android.content.Context
import android.content.Intent
import android.os.Looper
import np.com.androidtv.StubSignIn
import np.com.androidtv.StubSignIn.idleUntil
import androidx.leanback.widget.Action
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.SparseArrayObjectAdapter
import details.DetailsModel
import np.com.androidtv.ui.tvShows.buy.BuyPageDetailActivity
import np.com.androidtv.ui.tvShows.fragment.MoviesDetailFragment
import np.com.androidtv.utils.Card
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A show's detail page: the show is loaded for the signed-in box, its overview offers the actions
 * its access allows, and Play either starts the first episode or, for a show the box has no access
 * to, opens the purchase options.
 */
@RunWith(RobolectricTestRunner::class)
class MoviesDetailActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Opens the page of a show, as the home and search cards do, and waits for its detail. */
    private fun open(slug: String): Pair<MoviesDetailActivity, MoviesDetailFragment> {
        StubSignIn.signIn(context)
        // The card extra is a JSON string, and only slug is set in it, so the title, credits and
        // actions the tests check come from the load.
        val intent = Intent(context, MoviesDetailActivity::class.java).putExtra("card", "{\"slug\":\"$slug\"}")
        val activity = Robolectric.buildActivity(MoviesDetailActivity::class.java, intent).setup().get()
        // The wait is on the detail fragment being present, not on setup returning.
        idleUntil { activity.supportFragmentManager.fragments.any { it is MoviesDetailFragment } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MoviesDetailFragment>().single()
        // Runs the tasks still queued on the main looper before the fragment is handed back.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    private fun actions(fragment: MoviesDetailFragment): List<String> {
        // The cast assumes a SparseArrayObjectAdapter; labels are returned in the adapter's order.
        val adapter = fragment.getOverviewRow()!!.actionsAdapter as SparseArrayObjectAdapter
        return (0 until adapter.size()).map { (adapter.get(it) as Action).label1.toString() }
    }

    private fun play(fragment: MoviesDetailFragment) {
        val row = fragment.getOverviewRow()!!
        // The presenter is looked up for the overview row through the adapter's presenter
        // selector, the same path leanback uses to bind that row.
        val presenter = fragment.adapter.presenterSelector.getPresenter(row) as FullWidthDetailsOverviewRowPresenter
        // A new Action with id 1 and label Play is passed, not the instance held in the actions
        // adapter.
        presenter.onActionClickedListener.onActionClicked(Action(1L, "Play"))
    }

    @Test
    fun aShowOfTheBoxPackagePlaysItsFirstEpisode() {
        val (activity, fragment) = open("mountain-tales")
        val details = fragment.getOverviewRow()!!.item as DetailsModel
        assertEquals("Mountain Tales", details.title)
        assertEquals("Asha Gurung", details.directors)
        // Languages are joined with " , ", a space on each side of the comma.
        assertEquals("Nepali , English", details.languages)
        assertEquals(listOf("Play"), actions(fragment))

        play(fragment)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ThirdPartyVideoLoadActivity::class.java.name, started.component!!.className)
        assertEquals("ep-101", started.getStringExtra("args_id"))
        assertEquals("11", started.getStringExtra("args_parent_id"))
        // args_play_episodes is a JSON array of the season slug, then the episode id, here
        // mountain-tales-s1 and ep-101.
        assertEquals("[\"mountain-tales-s1\",\"ep-101\"]", started.getStringExtra("args_play_episodes"))
    }

    @Test
    fun aShowOfAnotherPackageOffersItsPriceAndPlayAsksToBuy() {
        val (activity, fragment) = open("city-lights")
        // The buy label shows the currency and the price as a double, so 200 becomes "Buy
        // (BDT.200.0)".
        assertEquals(listOf("Play", "Buy (BDT.200.0)"), actions(fragment))

        play(fragment)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BuyPageDetailActivity::class.java.name, started.component!!.className)
        // The TVService is read back as a Serializable under the buy page's own key.
        val service = started.getSerializableExtra(BuyPageActivity.tvServiceKey) as TVService
        assertEquals("city-lights", service.slug)
        // A delta of 0.0 demands an exact match, and 200.0 is exactly representable.
        assertEquals(200.0, service.price, 0.0)
    }

    /** On a screen tall enough to lay out the rows below the overview (its rows' holders exist). */
    @Test
    @Config(qualifiers = "w960dp-h1080dp")
    fun aShowsSeasonsAreBubblesAndTheChosenSeasonsEpisodesPlay() {
        val (activity, fragment) = open("valley-songs")
        // titles lists the Card titles of the ListRow at a given position in the page adapter;
        // position 1 holds the seasons and position 2 the episodes once a season is chosen.
        fun titles(row: Int) = (fragment.adapter.get(row) as ListRow).adapter.let { a -> (0 until a.size()).map { (a.get(it) as Card).title } }
        assertEquals(listOf("SEASON 1", "SEASON 2"), titles(1))

        // The remote moves down to the seasons, right to the second one, then down to its episodes
        // (each step as leanback hands the selection to the page).
        val rows = fragment.rowsSupportFragment
        // The listener's declared type takes a type parameter, so the cast to Any is unchecked and
        // needs the suppression.
        @Suppress("UNCHECKED_CAST")
        val selected = rows.onItemViewSelectedListener as BaseOnItemViewSelectedListener<Any>
        val seasons = fragment.adapter.get(1) as ListRow
        // Selecting season 1 makes the page add the episodes row, which grows the adapter past two
        // rows.
        selected.onItemSelected(null, seasons.adapter.get(0), rows.getRowViewHolder(1), seasons)
        idleUntil { fragment.adapter.size() > 2 }
        assertEquals(listOf("Spring"), titles(2))
        selected.onItemSelected(null, seasons.adapter.get(1), rows.getRowViewHolder(1), seasons)
        // After season 2 is chosen, row 2 must hold its two episodes, and the wait is on that
        // count.
        idleUntil { titles(2).size == 2 }
        assertEquals(listOf("Monsoon", "Harvest"), titles(2))
        val episodes = fragment.adapter.get(2) as ListRow
        selected.onItemSelected(null, episodes.adapter.get(0), rows.getRowViewHolder(2), episodes)

        // The click passes the episode card and its row with no views, and it should start the
        // player for Monsoon.
        fragment.onItemViewClickedListener.onItemClicked(null, episodes.adapter.get(0), null, episodes)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ThirdPartyVideoLoadActivity::class.java.name, started.component!!.className)
        assertEquals("monsoon", started.getStringExtra("args_slug"))
        // The play list pairs season 2's slug, valley-songs-s2, with the episode id ep-302, while
        // args_slug carries the card's slug, monsoon.
        assertEquals("[\"valley-songs-s2\",\"ep-302\"]", started.getStringExtra("args_play_episodes"))
    }
}
