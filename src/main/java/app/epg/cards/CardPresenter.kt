/*
 * Presenter that creates focusable CardView2 instances and fills them from a Card; binding is
 * skipped when either the view or the card is null.
 */
package app.epg.cards

import android.content.Context

import np.com.androidtv.utils.Card

import presenters.CardPresenter as BaseCardPresenter

class CardPresenter(context: Context) : BaseCardPresenter<CardView2>(context) {
    override fun createCardView(): CardView2 {
        val cardView = CardView2(context)
        cardView.isFocusable = true
        return cardView
    }

    override fun bindCardView(card: Card?, cardView: CardView2?) {
        cardView?.run { bindCard(card ?: return) }
    }
}
