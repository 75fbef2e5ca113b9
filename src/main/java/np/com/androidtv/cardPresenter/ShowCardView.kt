/*
 * Builds a leanback show card that inflates show_card and styles itself once in init. On bindCard
 * it chooses between a local drawable and a URL poster, and it shows or hides a footer logo and a
 * rating. Init captures the inner CardView and the poster container, with both elevations, in a
 * focus listener; on each focus change that listener sets the elevation, swaps the border and
 * plays a focus animation. Every bind sets the visibility of each optional part in both branches,
 * so a reused view carries nothing over from its previous card.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.leanback.widget.BaseCardView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

class ShowCardView(context: Context) : BaseCardView(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.show_card, this)

        setBackgroundColor(Color.TRANSPARENT)
        applyFocusForeground(this)

        val cardView: CardView? = findViewById(R.id.show_card_view)
        val posterImageContainer: RelativeLayout? = findViewById(R.id.show_poster_container)
        val unfocusedElevation = resources.getDimension(R.dimen.card_elevation)
        val focusedElevation = resources.getDimension(R.dimen.card_elevation_focused)

        // The padding is in raw 5 px and leaves room for the border drawable to show around the
        // poster.
        posterImageContainer?.setPadding(5, 5, 5, 5)

        onFocusChangeListener =
            View.OnFocusChangeListener { focusedView, hasFocus ->
                applyFocusAnimation(context, cardView, focusedElevation, unfocusedElevation, posterImageContainer, this, focusedView, hasFocus)
            }
        // The unfocused elevation and border are set here because the listener runs only on a
        // later focus change.
        cardView?.cardElevation = unfocusedElevation
        posterImageContainer?.background = ContextCompat.getDrawable(context, R.drawable.card_border)

        // Rounding is set once on the Fresco hierarchies, so every image loaded later keeps those
        // corners; the poster is also center-cropped.
        findViewById<SimpleDraweeView>(R.id.poster_image)!!.applyHierarchyRounding()
        findViewById<SimpleDraweeView>(R.id.footer_image)!!.applyCornerRounding()
    }

    fun bindCard(card: Card) {
        // A non-empty local name takes priority over imageUrl.
        if (!card.localImageResourceName.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the poster's space in the layout while the local
            // image shows.
            findViewById<SimpleDraweeView>(R.id.poster_image)!!.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.local_image)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.local_image)!!.setImageResource(
                resources.getIdentifier(card.localImageResourceName, "drawable", context.packageName),
            )
        } else {
            findViewById<SimpleDraweeView>(R.id.poster_image)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.local_image)!!.visibility = View.GONE
            // A null imageUrl gives a null source URI; any exception while building or setting the
            // request clears the poster instead of propagating.
            try {
                val decodeOptions = ImageDecodeOptions.newBuilder().build()
                val request =
                    ImageRequestBuilder
                        .newBuilderWithSource(
                            card.imageUrl?.toUri(),
                        ).setImageDecodeOptions(decodeOptions)
                        .setProgressiveRenderingEnabled(true)
                        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                        .setLocalThumbnailPreviewsEnabled(true)
                        .build()
                findViewById<SimpleDraweeView>(R.id.poster_image)!!.setImageRequest(request)
            } catch (e: Exception) {
                // The cast picks the String overload of setImageURI, so that null resolves to a
                // single method.
                findViewById<SimpleDraweeView>(R.id.poster_image)!!.setImageURI(null as String?)
            }
        }

        val footerLocalImageResourceName = card.footerLocalImageResourceName
        if (!footerLocalImageResourceName.isNullOrBlank()) {
            findViewById<SimpleDraweeView>(R.id.footer_image)!!.visibility = View.VISIBLE
            // A drawable of that name is shown as such; the only filler of this field
            // (MoviesDetailFragment) puts a logo URL in it, which is loaded as a URI.
            val footerId = resources.getIdentifier(footerLocalImageResourceName, "drawable", context.packageName)
            findViewById<SimpleDraweeView>(R.id.footer_image)!!.let {
                if (footerId != 0) it.setActualImageResource(footerId) else it.setImageURI(footerLocalImageResourceName)
            }
        } else {
            // The footer is hidden when the name is blank, so a recycled view does not show the
            // previous card's footer.
            findViewById<SimpleDraweeView>(R.id.footer_image)!!.visibility = View.GONE
        }

        // The rating row appears only for a non-blank rating; when hidden, its old text is left in
        // place.
        if (!card.rating.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.rating_container)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.rating_text)!!.text = card.rating
        } else {
            findViewById<LinearLayout>(R.id.rating_container)!!.visibility = View.GONE
        }
    }

    companion object {
        private fun applyFocusAnimation(
            context: Context,
            cardView: CardView?,
            focusedElevation: Float,
            unfocusedElevation: Float,
            posterImageContainer: RelativeLayout?,
            showCardView: ShowCardView,
            focusedView: View,
            hasFocus: Boolean,
        ) {
            // Gaining focus picks card_focus_in, the focused elevation and the focused border, and
            // losing focus picks the out set.
            val animation = AnimationUtils.loadAnimation(context, if (hasFocus) R.anim.card_focus_in else R.anim.card_focus_out)
            cardView?.cardElevation = if (hasFocus) focusedElevation else unfocusedElevation
            posterImageContainer?.background = ContextCompat.getDrawable(context, if (hasFocus) R.drawable.card_border_focused else R.drawable.card_border)
            // Clearing first stops any unfinished animation; fillAfter holds the end state after
            // the animation finishes.
            showCardView.clearAnimation()
            showCardView.startAnimation(animation)
            animation.fillAfter = true
        }
    }
}
