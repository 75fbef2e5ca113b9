/*
 * Binds cards to leanback ImageCardView instances. The context is wrapped in a theme,
 * ImageCardTheme by default, and the views are built from it, so they take that styling. Binding
 * sets the tag, title and content text, then loads the image with Glide. A remote URL is used
 * before a local drawable name. When neither is set, the image view is left as it was.
 */
package presenters

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.view.ContextThemeWrapper
import androidx.leanback.widget.ImageCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

/**
 * Top-Level Presenter
 * Adds Glide Functionality to Display Images
 */
open class ImageCardPresenter
(context: Context?, sContext:Int = R.style.ImageCardTheme) :
    CardPresenter<ImageCardView?>(ContextThemeWrapper(context, sContext)) {
    // Puts a loaded bitmap into the card's main image; when the view is null, nothing is set.
    class BitmapTarget(private val view: ImageCardView?) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            view?.mainImageView?.setImageBitmap(bitmap)
        }
    }
    override fun createCardView(): ImageCardView {
        return ImageCardView(context)
    }

    override fun bindCardView(card: Card?, view: ImageCardView?) {

        // Stores the card on the view so code holding only the view can get the card back.
        view?.setTag(card)
        // When the card is null, the title and content text are set to null.
        view?.titleText = card?.title
        view?.contentText = card?.description
        if(card?.imageUrl != null){
            // Center-crop is applied only to remote URLs; local drawables load without it.
            val requestOptions = RequestOptions.centerCropTransform()
            view?.mainImageView?.let {
                Glide.with(context)
                    .asBitmap()
                    .load(card.imageUrl)

                    .apply(requestOptions)
                    .into(it)
            }
        } else if(card?.localImageResourceName != null) {
            // The drawable is looked up by name in the app package at bind time, and the id is 0
            // when no drawable has that name.
            val resourceId = context.resources.getIdentifier(
                card.localImageResourceName, "drawable", context.packageName
            )
            view?.mainImageView?.let {
                Glide.with(context)
                    .asBitmap()
                    .load(resourceId)
                    .into(it)

            }
        }
    }
}
