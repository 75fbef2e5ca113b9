/*
 * Creates HoverCardView cards that cannot take focus and have the hover background color, and
 * binds non-null cards to them.
 */
package presenters

import android.content.Context
import androidx.core.content.ContextCompat
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

/**
 * Hover Card Presenter
 */
class HoverCardPresenter(context: Context) : CardPresenter<HoverCardView?>(context) {
    override fun createCardView(): HoverCardView? {
        val view = HoverCardView(context)
        view.setFocusable(false)
        // Runs after the HoverCardView constructor, so this color replaces the transparent
        // background set there.
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.hover_card_background))
        return view
    }

    override fun bindCardView(card: Card?, view: HoverCardView?) {
        if (card != null && view != null) view.bindCard(card)

    }
}
