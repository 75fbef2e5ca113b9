/*
 * Presents cards as PosterCardView2 posters. Each poster is built with the stored style resource
 * id and made focusable. Binding skips a null card or view and otherwise passes the card to
 * bindImage.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import np.com.androidtv.utils.Card
import presenters.CardPresenter

class MovieListingHoverCardPresenter : CardPresenter<PosterCardView2> {
    private val mStyleResId: Int
    constructor(context: Context, styleResId: Int) : super(context) {
        mStyleResId = styleResId
    }

    override fun bindCardView(card: Card?, view: PosterCardView2?) {
        if (card == null || view == null)
            return

        view.bindImage(card)

    }


    override fun createCardView(): PosterCardView2 {
        val cardView = PosterCardView2(context, mStyleResId)
        cardView.isFocusable = true
        return cardView

    }
}
