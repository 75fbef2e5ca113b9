/*
 * Presents Cards in HoverCardView cells that cannot take focus and are filled with color t. A new
 * view is built on each createCardView call. Binding delegates to HoverCardView.bind and is
 * skipped when the card or the view is null.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import androidx.core.content.ContextCompat
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import presenters.CardPresenter

class HoverCardPresenter(context: Context) : CardPresenter<HoverCardView>(context) {

    override fun bindCardView(card: Card?, cardView: HoverCardView?) {
        if (card != null && cardView != null) {
            cardView.bind(card)
        }
    }

    override fun createCardView(): HoverCardView {
        val view = HoverCardView(context)
        view.isFocusable = false
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.t))
        return view
    }

}
