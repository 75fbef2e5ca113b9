/*
 * Hands cards to a ContentCardView built under a ContextThemeWrapper of the given theme, so the
 * view's styled attributes come from that theme; a null card or view is skipped.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.ContextThemeWrapper
import np.com.androidtv.utils.Card
import presenters.CardPresenter

class CardBindingPresenter(context: Context?, themeResId: Int) :
    CardPresenter<ContentCardView>(ContextThemeWrapper(context, themeResId)) {
    override fun createCardView(): ContentCardView {
        return ContentCardView(context)
    }

    override fun bindCardView(
        card: Card?,
        view: ContentCardView?,
    ) {
        if (card != null && view != null) {
            view.bindCard(card)
        }
    }
}
