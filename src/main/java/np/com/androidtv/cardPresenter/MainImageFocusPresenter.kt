/*
 * Extends the leanback ImageCardView from ImageCardPresenter so that its main image gets a focus
 * background, which fades in when the card gains focus and fades out when it loses it.
 */
package np.com.androidtv.cardPresenter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.leanback.widget.ImageCardView
import np.com.geniussystems.android.mobile.iptv.R
import presenters.ImageCardPresenter

class MainImageFocusPresenter(context: Context?) :
    ImageCardPresenter(context, R.style.ImageCardTheme) {

    override fun createCardView(): ImageCardView {
        val cardView = super.createCardView()
        cardView.mainImageView.apply {
            setBackgroundResource(R.drawable.image_focus_background)
            // The background starts fully transparent, so it shows only after focus fades it in.
            background.alpha = 0
        }
        cardView.setOnFocusChangeListener { focusedView, hasFocus ->
            applyFocusFade(this, cardView.mainImageView, focusedView, hasFocus)
        }
        return cardView
    }

    companion object {
        private fun applyFocusFade(
            presenter: MainImageFocusPresenter,
            imageView: ImageView,
            focusedView: View,
            hasFocus: Boolean
        ) {
            presenter.animateAlpha(imageView.background, hasFocus)
        }
    }

    private fun animateAlpha(drawable: Drawable, visible: Boolean) {
        if (visible) {
            // Each fade runs over 200 ms from a fixed start, 0 to 255 or 255 to 0, so a focus
            // change in the middle of a fade restarts from that end.
            ObjectAnimator.ofInt(drawable, "alpha", 0, 255).setDuration(200).start()
        } else {
            ObjectAnimator.ofInt(drawable, "alpha", 255, 0).setDuration(200).start()
        }
    }
}
