/*
 * Binds movie cards through CardPresenterSelector under Robolectric and reads the badges the
 * chosen presenter fills. movieCard builds a MOVIE_LISTING card with a fixed title and duration.
 * bind checks that the selector picks MovieListingCardPresenter, creates a holder on a throwaway
 * FrameLayout parent and binds the card. One test covers a blocked, paid movie; the other covers
 * free and watchable ones.
 */
package np.com.androidtv.cardPresenter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import np.com.androidtv.ui.movie.models.MovieCard
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CardPresenterSelectorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val selector = CardPresenterSelector(context)

    /**
     * Only rating, blocked and the movie vary between tests; the type MOVIE_LISTING is what routes
     * the card to the movie presenter.
     */
    private fun movieCard(rating: String, blocked: Boolean, movie: MovieModel) = MovieCard().apply {
        type = Card.Type.MOVIE_LISTING
        title = "River Town"
        this.rating = rating
        duration = "2h 15m"
        this.blocked = blocked
        this.movie = movie
    }

    private fun bind(card: Card): View {
        val presenter = selector.getPresenter(card)!!
        assertTrue(presenter is MovieListingCardPresenter)
        val holder = presenter.onCreateViewHolder(FrameLayout(context))
        presenter.onBindViewHolder(holder, card)
        return holder.view
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aMovieCardShowsItsRatingDurationLockAndPrice() {
        val rented = MovieModel(expiryDate = null, remainingTime = null, isExpiry = true, price = 150.0, buyPrice = 90.0, subscriptionModel = "rent")
        val view = bind(movieCard("7.5/10", blocked = true, movie = rented))
        // The badge keeps the rating's text before the slash: "7.5/10" shows "7.5".
        assertEquals("7.5", view.text(R.id.badge_left))
        assertEquals("2h 15m", view.text(R.id.label_over_image))
        // A blocked card shows the lock image over its picture; on an unblocked card it is GONE,
        // as the next test checks.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.image_over_image)!!.visibility)
        // Not free and not watchable: the rent price, the one its subscription model names.
        assertEquals("NRS.150.0", view.text(R.id.badge_left_end))
    }

    @Test
    fun freeAndWatchableMoviesShowNoPrice() {
        val free = bind(movieCard("0/10", blocked = false, movie = MovieModel(expiryDate = null, remainingTime = null, isExpiry = true, price = 0.0, buyPrice = 0.0)))
        // A rating of "0/10" counts as no rating and shows "N/A"; with both prices at 0.0 the
        // corner shows "FREE".
        assertEquals("N/A", free.text(R.id.badge_left))
        assertEquals("FREE", free.text(R.id.badge_left_end))
        assertEquals(View.GONE, free.findViewById<View>(R.id.image_over_image)!!.visibility)

        val bought = bind(movieCard("8", blocked = false, movie = MovieModel(expiryDate = null, remainingTime = 3600L, isExpiry = true, price = 150.0, buyPrice = 150.0)))
        // With remaining time set, the price text is hidden and the image badge in the same corner
        // shows instead.
        assertEquals(View.GONE, bought.findViewById<View>(R.id.badge_left_end)!!.visibility)
        assertEquals(View.VISIBLE, bought.findViewById<View>(R.id.badge_image_left_end)!!.visibility)
    }
}
