/*
 * Creates focusable ShowCardViews and binds a card only when neither the card nor the view is
 * null; all focus styling lives in ShowCardView itself.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import np.com.androidtv.utils.Card
import presenters.CardPresenter

class ShowCardPresenter(
    context: Context,
) : CardPresenter<ShowCardView>(context) {
    override fun createCardView(): ShowCardView {
        return ShowCardView(context).apply {
            isFocusable = true
        }
    }

    override fun bindCardView(
        card: Card?,
        view: ShowCardView?,
    ) {
        if (card != null && view != null) {
            view.bindCard(card)
        }
    }
}
