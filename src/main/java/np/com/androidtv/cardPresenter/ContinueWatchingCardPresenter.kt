/*
 * Presents continue-watching movie cards as PosterCardViews whose background color follows focus,
 * and deletes a movie after a confirmed long press. The long-click listener opens a confirmation
 * dialog through AppUtils, with this presenter as the DeleteCallback. On confirm, onDelete removes
 * the movie by id through a MovieRepository on a background coroutine.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import np.com.androidtv.ui.movie.models.MovieCard
import np.com.androidtv.ui.movie.repository.MovieRepository
import np.com.androidtv.utils.AppUtils
import np.com.androidtv.utils.Card
import np.com.androidtv.utils.DeleteCallback
import np.com.geniussystems.android.mobile.iptv.R
import presenters.CardPresenter

class ContinueWatchingCardPresenter(
    context: Context,
) : CardPresenter<PosterCardView>(context), DeleteCallback {
    override fun createCardView(): PosterCardView {
        return PosterCardView(context).apply {

            onFocusChangeListener =
                View.OnFocusChangeListener { focusedView, hasFocus ->
                    applyFocusColor(this@ContinueWatchingCardPresenter, this, focusedView, hasFocus)
                }

            // The unfocused color is set up front because the focus listener runs only on a later
            // focus change.
            setCardColor(this, R.color.card_background)
        }
    }

    override fun bindCardView(
        card: Card?,
        view: PosterCardView?,
    ) {
        // The listener is bound again on every bind, so a recycled view offers to delete the card
        // it shows now, not the one it showed before.
        view?.setOnLongClickListener {
            return@setOnLongClickListener onLongPressDelete(this, card, it)
        }
        if (card != null && view != null) {
            view.bind(card)
        }
    }

    private fun setCardColor(
        view: PosterCardView,
        color: Int,
    ) {
        view.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    override fun onDelete(card: Card?) {
        GlobalScope.launch {
            // The card must be a MovieCard whose movie has an id, or the cast or the !! throws
            // inside the coroutine; the repository is closed once the delete returns.
            val model = (card as MovieCard).movie
            val movieRepository = MovieRepository(context)
            movieRepository.deleteMovie(model?.id?.toLong()!!)
            movieRepository.close()
        }
    }

    companion object {
        private fun applyFocusColor(
            presenter: ContinueWatchingCardPresenter,
            view: PosterCardView,
            focusedView: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                presenter.setCardColor(view, R.color.card_background_focused)
            } else {
                presenter.setCardColor(view, R.color.card_background)
            }
        }

        private fun onLongPressDelete(
            presenter: ContinueWatchingCardPresenter,
            card: Card?,
            view: View,
        ): Boolean {
            AppUtils.showDeleteDialog(
                presenter.context,
                "Are you sure you want to delete ${card?.title} movie from continue watching?",
                presenter,
                card,
            )
            // Returning true consumes the long press, so the card's click action does not also
            // fire.
            return true
        }
    }
}
