/*
 * Builds AdSliderCardView instances whose width comes from the screen width and dimension
 * resources, and binds cards to them. A null card or view is skipped.
 */
package presenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

/**
 *  Presenter for ad slider cards
 */
 class AdSliderPresenter(context: Context, private val weight: Float, private val xOffset: Int) : CardPresenter<AdSliderCardView?>(context) {
    override fun bindCardView(card: Card?, view: AdSliderCardView?) {
        if (card != null && view != null) view.bindCard(card)

    }


    override fun createCardView(): AdSliderCardView {
        val displayMetrics = context.resources?.displayMetrics
        // Null when resources or display metrics are missing, which makes the width 0.
        val screenWidthInPixels = displayMetrics?.widthPixels?.minus(xOffset)
        val heightOffset = context.resources?.getDimension(R.dimen.ad_card_height_offset)
        val widthOffset = context.resources?.getDimension(R.dimen.ad_card_width_offset)
        // A missing value counts as 0, so the width subtracts nothing for the margin.
        val marginLeft = context.resources?.getDimension(R.dimen.ad_card_margin_start)?.toInt() ?: 0
        // Used as the fixed card height, or 0 when it cannot be read.
        val cardHeight = context.resources?.getDimension(R.dimen.ad_card_height)?.toInt()

        // Width is (screen width − xOffset − both dimension offsets − start margin) × weight. For
        // example, (1920 − 0 − 300 − 100 − 40) × 0.5 = 740 px.
        val layoutParams = BaseCardView.LayoutParams(
            screenWidthInPixels?.let { ((it - (widthOffset ?: 0f) - (heightOffset ?: 0f) - marginLeft) * weight).toInt() } ?: 0,
         cardHeight?:0)
        val view = AdSliderCardView(context)
        // The size goes on the inner container, not on the card view.
        view.container?.layoutParams = layoutParams

        return view
    }

}
