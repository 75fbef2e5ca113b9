package np.com.androidtv.ui.movie.detail

import android.content.Context
import android.content.Intent
import np.com.androidtv.StubSignIn
import np.com.androidtv.StubSignIn.idleUntil
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DetailsOverviewRow
import np.com.androidtv.StubDecoders
import np.com.androidtv.ui.movie.MovieExoPlayerActivity
import np.com.androidtv.ui.movie.MovieExoPlayerActivityTest
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.androidtv.ui.movie.models.MovieBanner
import np.com.androidtv.ui.movie.repository.MovieRepository
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.BuyPageActivity
import np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage.PaymentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The movie detail page, opened by slug from the stub backend: a movie sold single-buy offers Buy
 * (and no Play), which opens the buy page, one for rent offers Rent; a free one plays; a trailer plays
 * as a trailer, and the player plays it; a half-watched movie offers Continue Watching and Resume; the watchlist control
 * follows the box's records.
 */
@RunWith(RobolectricTestRunner::class)
class MovieDetailFragmentTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubSignIn.signIn(context)

    /** Opens the movie as the app does: DetailBlankActivity loads it by slug and starts the detail page with it. */
    private fun open(slug: String): MovieDetailFragment {
        val blank = Robolectric.buildActivity(DetailBlankActivity::class.java, Intent(context, DetailBlankActivity::class.java).putExtra("slug", slug)).setup().get()
        var next: Intent? = null
        idleUntil { shadowOf(blank).nextStartedActivity?.also { next = it } != null }
        assertEquals(DetailViewExampleActivity::class.java.name, next!!.component!!.className)
        val activity = Robolectric.buildActivity(DetailViewExampleActivity::class.java, next).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.details_fragment) as MovieDetailFragment
    }

    private fun actions(fragment: MovieDetailFragment): List<Action> {
        val adapter = (fragment.adapter.get(0) as DetailsOverviewRow).actionsAdapter as ArrayObjectAdapter
        return (0 until adapter.size()).map { adapter.get(it) as Action }
    }

    private fun labels(fragment: MovieDetailFragment) = actions(fragment).map { it.label1.toString() }

    /** Clicks the action with the id and gives the payment type the buy page it opens is started with. */
    private fun buy(fragment: MovieDetailFragment, id: Long): Any? {
        fragment.onItemClicked(null, actions(fragment).first { it.id == id }, null, null)
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(BuyPageActivity::class.java.name, started.component!!.className)
        return started.getSerializableExtra("ARGS_PAYMENT_TYPE")
    }

    /** Clicks the action and gives what the player it starts plays. */
    private fun play(fragment: MovieDetailFragment, action: Action): MediaMetaData {
        fragment.onItemClicked(null, action, null, null)
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(MovieExoPlayerActivity::class.java.name, started.component!!.className)
        return started.getSerializableExtra("VideoExampleActivity") as MediaMetaData
    }

    @Test
    fun aSingleBuyMovieOffersBuyWhichOpensTheBuyPage() {
        val fragment = open("sultan-2016")
        val labels = labels(fragment)
        assertTrue(labels.toString(), labels.contains(context.getString(R.string.buy) + " (NRs.150.0)"))
        assertTrue(labels.toString(), labels.none { it == context.getString(R.string.play) })
        assertEquals(PaymentType.BUY, buy(fragment, 3L))
    }

    @Test
    fun aFreeMovieOffersPlayWhichStartsThePlayerOnItsStream() {
        val fragment = open("loot-2012")
        val media = play(fragment, actions(fragment).first { it.id == 1L })
        assertEquals(backend.baseUrl().trimEnd('/') + "/vod/loot-2012/index.m3u8", media.mediaSourcePath)
        assertEquals(0, media.isTrailer)
    }

    @Test
    fun theWatchlistControlFollowsTheBoxRecords() {
        val fragment = open("sultan-2016")
        val add = context.getString(R.string.add_to_watchlist)
        val remove = context.getString(R.string.remove_from_watchlist)
        idleUntil { labels(fragment).contains(add) }
        assertTrue(labels(fragment).toString(), labels(fragment).contains(add))

        fragment.onItemClicked(null, actions(fragment).first { it.id == 5L }, null, null)
        idleUntil { labels(fragment).contains(remove) }
        assertEquals(listOf(false, true), listOf(add, remove).map { labels(fragment).contains(it) })

        // Opened again, the page finds the record and offers removal; removing it offers adding again.
        val again = open("sultan-2016")
        idleUntil { labels(again).contains(remove) }
        again.onItemClicked(null, actions(again).first { it.id == 6L }, null, null)
        idleUntil { labels(again).contains(add) }
        assertEquals(listOf(true, false), listOf(add, remove).map { labels(again).contains(it) })
    }

    @Test
    fun aRentMovieOffersRentWhichOpensTheBuyPageToRent() {
        val fragment = open("kabaddi-2014")
        assertTrue(labels(fragment).toString(), labels(fragment).contains(context.getString(R.string.rent) + " (NRs.80.0)"))
        assertEquals(PaymentType.RENT, buy(fragment, 2L))
    }

    @Test
    fun theTrailerPlaysInThePlayerAsATrailer() {
        StubDecoders.aac()
        val fragment = open("kabaddi-2014")
        val media = play(fragment, actions(fragment).single { it.label1 == "Trailer" })
        assertEquals(backend.baseUrl().trimEnd('/') + "/vod/kabaddi-2014/trailer.m3u8", media.mediaSourcePath)
        assertEquals(1, media.isTrailer)

        val player = Robolectric.buildActivity(MovieExoPlayerActivity::class.java, Intent(context, MovieExoPlayerActivity::class.java).putExtra("VideoExampleActivity", media)).setup().get()
        MovieExoPlayerActivityTest.assertPlays(player, backend)
    }

    @After
    fun noDecoders() = StubDecoders.reset()

    /** A movie the player saved to continue watching is offered again as such, with Resume, which starts the player on its stream. */
    @Test
    fun aHalfWatchedMovieOffersContinueWatchingAndResume() {
        val watched = MovieRepository(context)
        watched.save(MovieBanner().apply { id = 502; lastUpdated = 60_000; name = "Loot"; slug = "loot-2012" })
        try {
            val fragment = open("loot-2012")
            val labels = labels(fragment)
            assertTrue(labels.toString(), labels.containsAll(listOf(context.getString(R.string.continue_watching), context.getString(R.string.resume))))
            assertTrue(labels.toString(), labels.none { it == context.getString(R.string.play) })

            play(fragment, actions(fragment).first { it.id == 1L })
            val media = play(fragment, actions(fragment).single { it.id == 9L })
            assertEquals(backend.baseUrl().trimEnd('/') + "/vod/loot-2012/index.m3u8", media.mediaSourcePath)
            assertEquals(0, media.isTrailer)
        } finally {
            watched.deleteMovie(502)
        }
    }
}
