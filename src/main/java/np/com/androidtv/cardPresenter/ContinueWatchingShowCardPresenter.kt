/*
 * Presents continue-watching show cards as ShowCardView2 views that raise their elevation, swap
 * their border and animate on focus, and deletes a show after a confirmed long press.
 * createCardView looks up the inner CardView and the poster container once and captures them, with
 * both elevations, in the focus listener, so the handler never searches the view tree. Deletion
 * parses the card's extraText JSON into a MovieCollection and removes that show id through
 * ContinueWatchingRepository, built on the TvShowsDatabase episode DAO.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.history.ContinueWatchingRepository
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import np.com.androidtv.ui.movie.models.MovieCollection
import np.com.androidtv.ui.tvShows.cards.models.ItemCard
import np.com.androidtv.ui.tvShows.network.repository.TvShowsDatabase
import np.com.androidtv.utils.AppUtils
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.DeleteCallback
import np.com.geniussystems.android.mobile.iptv.R
import presenters.CardPresenter

class ContinueWatchingShowCardPresenter(
    context: Context,
) : CardPresenter<ShowCardView2>(context), DeleteCallback {
    override fun createCardView(): ShowCardView2 {
        return ShowCardView2(context).apply {
            // Either view may be missing from the layout; every use below is null-safe, so a
            // missing view just skips its part of the styling.
            val cardView: CardView? = findViewById(R.id.continue_watching_card)
            val posterImageContainer: FrameLayout? = findViewById(R.id.continue_watching_poster_container)
            val unfocusedElevation = context.resources.getDimension(R.dimen.card_elevation)
            val focusedElevation = context.resources.getDimension(R.dimen.card_elevation_focused)

            // The padding is in raw pixels, not dp, leaving a 5 px ring where the container's
            // border drawable shows around the poster.
            posterImageContainer?.setPadding(5, 5, 5, 5)

            onFocusChangeListener =
                View.OnFocusChangeListener { focusedView, hasFocus ->
                    applyFocusAnimation(
                        this@ContinueWatchingShowCardPresenter,
                        cardView,
                        focusedElevation,
                        unfocusedElevation,
                        posterImageContainer,
                        this,
                        focusedView,
                        hasFocus,
                    )
                }
            // The unfocused elevation and border are set here because the focus listener runs only
            // on a later focus change.
            cardView?.cardElevation = unfocusedElevation
            posterImageContainer?.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.card_border,
                )
        }
    }

    override fun bindCardView(
        card: Card?,
        view: ShowCardView2?,
    ) {
        // Bound again on every bind, so a recycled view offers to delete the card it now shows.
        view?.setOnLongClickListener {
            return@setOnLongClickListener onLongPressDelete(this, card, it)
        }
        if (card != null && view != null) {
            view.bind(card)
        }
    }

    override fun onDelete(card: Card?) {
        GlobalScope.launch {
            val gson = Gson()
            // extraText carries the show as JSON; the card must be an ItemCard and the parsed
            // MovieCollection must have an id, or the cast or the !! throws inside the coroutine.
            val tvShow =
                gson.fromJson(
                    (card as ItemCard).extraText,
                    MovieCollection::class.java,
                )
            val episodeDao = TvShowsDatabase.getDatabase(context!!).getEpisodeDao()
            val repository = ContinueWatchingRepository(episodeDao)
            repository.deleteShow(tvShow?.id!!)
        }
    }

    companion object {
        private fun applyFocusAnimation(
            presenter: ContinueWatchingShowCardPresenter,
            cardView: CardView?,
            focusedElevation: Float,
            unfocusedElevation: Float,
            posterImageContainer: FrameLayout?,
            showCardView: ShowCardView2,
            focusedView: View,
            hasFocus: Boolean,
        ) {
            // One handler serves both directions: gaining focus picks card_focus_in, the focused
            // elevation and the focused border, and losing focus picks the out animation, base
            // elevation and plain border.
            val animation =
                AnimationUtils.loadAnimation(
                    presenter.context,
                    if (hasFocus) {
                        R.anim.card_focus_in
                    } else {
                        R.anim.card_focus_out
                    },
                )
            cardView?.cardElevation =
                if (hasFocus) focusedElevation else unfocusedElevation
            posterImageContainer?.background =
                ContextCompat.getDrawable(
                    presenter.context,
                    if (hasFocus) {
                        R.drawable.card_border_focused
                    } else {
                        R.drawable.card_border
                    },
                )
            // clearAnimation stops any unfinished focus animation so rapid focus moves do not
            // stack; fillAfter keeps the card at the animation's end state instead of snapping
            // back.
            showCardView.clearAnimation()
            showCardView.startAnimation(animation)
            animation.fillAfter = true
        }

        private fun onLongPressDelete(
            presenter: ContinueWatchingShowCardPresenter,
            card: Card?,
            view: View,
        ): Boolean {
            AppUtils.showDeleteDialog(
                presenter.context,
                "Are you sure you want to delete ${card?.title} movie from continue watching?",
                presenter,
                card,
            )
            // Returning true consumes the long press, so no click follows it.
            return true
        }
    }
}
