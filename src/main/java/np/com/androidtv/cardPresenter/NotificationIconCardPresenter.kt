/*
 * Shows notification counts in BadgeCardView cards with a white fade background that fades in on
 * focus and out on focus loss. createCardView sets the background's alpha to 0 so unfocused cards
 * start with no visible background. bindCardView passes the card, even a null one, to bindExtra,
 * which returns early on null.
 */
package np.com.androidtv.cardPresenter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import presenters.CardPresenter

class NotificationIconCardPresenter(context: Context) : CardPresenter<BadgeCardView>(context) {


    /**
     * Each focus change starts a new 200 ms animator over the full 0 to 255 alpha range, so the
     * alpha jumps to the start value before fading.
     */
    private fun animateAlpha(drawable: Drawable?, hasFocus: Boolean){
        if (hasFocus){
            ObjectAnimator.ofInt(drawable, "alpha", 0, 255).setDuration(200).start()
        }else{
            ObjectAnimator.ofInt(drawable, "alpha", 255, 0).setDuration(200).start()
        }
    }

    override fun bindCardView(card: Card?, view: BadgeCardView?) {

        if (view == null)
            return


        view.bindExtra(card)

    }

    override fun createCardView(): BadgeCardView {


        val cardView = BadgeCardView(context)
        cardView.isFocusable = true
        val mRel =  cardView.getMainView()
        mRel.setBackgroundResource( R.drawable.fade_transparent_bg_white_drawable)
        mRel.background.alpha = 0
        mRel.foreground = null
        cardView.setOnFocusChangeListener { v, hasFocus ->  animateAlpha(mRel.background, hasFocus)

    }
        return cardView
    }
}
