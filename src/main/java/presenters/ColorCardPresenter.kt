/*
 * Creates PosterCardView cards whose background uses the default card color and switches to the
 * focused color while the card has focus. Binding passes the card to PosterCardView.bindCard only
 * when both the card and the view are non-null.
 */
package presenters

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

/**
 * Presenter for poster cards whose background color follows the focus state
 */
class ColorCardPresenter(context: Context) : CardPresenter<PosterCardView?>(context) {
    /**
     * Resolves the color resource through the presenter's context each time, so the result follows
     * the current theme and configuration.
     */
    private fun setCardColor(posterCard: PosterCardView, colorId: Int) {
        posterCard.setBackgroundColor(ContextCompat.getColor(context, colorId))
    }

    override fun bindCardView(card: Card?, view: PosterCardView?) {
        if (card != null && view != null) view.bindCard(card)
    }

    override fun createCardView(): PosterCardView {
        val posterCard = PosterCardView(context)
        // Handle hover state
        posterCard.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Gaining focus switches the background to the focused color, and losing it
                // restores the default color below.
                setCardColor(posterCard, R.color.card_focused_background)
            } else {
                setCardColor(posterCard, R.color.card_default_background)
            }
        })
        // Set default color
        setCardColor(posterCard, R.color.card_default_background)
        return posterCard
    }
}
