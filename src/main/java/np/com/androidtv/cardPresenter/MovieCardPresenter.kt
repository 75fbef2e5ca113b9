/*
 * Creates MovieCardViews marked focusable so D-pad focus can land on them, and binds a card only
 * when both the card and the view are non-null.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import np.com.androidtv.utils.Card
import presenters.CardPresenter

class MovieCardPresenter(
    context: Context,
) : CardPresenter<MovieCardView>(context) {
    override fun createCardView(): MovieCardView {
        return MovieCardView(context)
            .apply {
                isFocusable = true
            }
    }

    override fun bindCardView(
        card: Card?,
        view: MovieCardView?,
    ) {
        if (card != null && view != null) {
            view.bindCard(card)
        }
    }
}
