/*
 * Shows Card items in a CardTitleView whose look follows focus. createCardView attaches a focus
 * listener that hands the view and this presenter to applyFocusStyle, which uses the presenter
 * only for its context. The focused state sets background f and full opacity. The unfocused state
 * sets background c and half opacity, and the text color is the same in both states.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import presenters.CardPresenter
import app.ui.card.CardTitleView

class BubbleIndicatorCardPresenter(context: Context) : CardPresenter<CardTitleView>(context) {

    override fun bindCardView(card: Card?, cardView: CardTitleView?) {
        // Binding is skipped when either the card or the view is null.
        if (card != null && cardView != null)
            cardView.bindCard(card)
    }

    override fun createCardView(): CardTitleView {
        val cardView = CardTitleView(context)
        // The listener restyles the captured cardView.
        cardView.onFocusChangeListener = View.OnFocusChangeListener { bubble, focused ->
            applyFocusStyle(cardView, this, bubble, focused)
        }
        return cardView
    }

    companion object {
        private fun applyFocusStyle(
            title: CardTitleView, presenter: BubbleIndicatorCardPresenter, view: View?, focused: Boolean
        ) {
            if (focused) {
                title.llMain?.setBackgroundResource(R.drawable.f)
                title.title?.setTextColor(ContextCompat.getColor(presenter.context, R.color.c))
                title.title?.alpha = 1f
            } else {
                title.llMain?.setBackgroundResource(R.drawable.c)
                title.title?.setTextColor(ContextCompat.getColor(presenter.context, R.color.c))
                // Unfocused titles are dimmed to half opacity, so the focused card stands out.
                title.title?.alpha = 0.5f
            }
        }
    }
}
