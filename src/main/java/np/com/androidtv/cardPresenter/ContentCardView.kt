/*
 * Builds a focusable content card for leanback rows. The init block inflates the card layout, puts
 * the card in its unfocused look and wires a focus listener that scales the card and switches its
 * elevation and background. bindCard fills the card from a Card: either text mode or a main image
 * loaded from a URL, then an optional footer image and an optional rating row. bindCard touches
 * only the image, text, footer and rating views, so binding a reused card leaves its current focus
 * styling as it is.
 */
package np.com.androidtv.cardPresenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

@Suppress("unused")

@SuppressLint("ViewConstructor")
class ContentCardView @JvmOverloads constructor(context: Context) :
    BaseCardView(ContextThemeWrapper(context, R.style.ContentCardStyle), null, 0) {


    /**
     * Inflating page_container into this card must happen first, because every findViewById here
     * and in bindCard looks up views from that layout.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.page_container, this)
        this.isFocusable = true
        setBackgroundColor(Color.TRANSPARENT)
        applyFocusForeground(this)

        // These views and dimensions are read once and captured by the focus listener, so it does
        // not look them up again on each focus change; either view may be null, and the safe calls
        // then skip it.
        val cardParent= findViewById<CardView>(R.id.card_parent)
        val mContainer= findViewById<RelativeLayout>(R.id.container)
        val defaultElevation=resources.getDimension(R.dimen.default_elevation)
        val focusElevation=resources.getDimension(R.dimen.focus_elevation)

        // setPadding takes raw pixels, not dp, so this inset looks smaller on denser screens.
        mContainer?.setPadding(5,5,5,5)

        this.setOnFocusChangeListener { view, focused ->
            animateFocus(context, cardParent, focusElevation, defaultElevation, mContainer, this, view, focused)
        }


        // Start in the same state that animateFocus sets on focus loss: default elevation and the
        // normal background.
        cardParent?.cardElevation = defaultElevation
        mContainer?.background = ContextCompat.getDrawable(context, R.drawable.box_ui_bg_normal)



        findViewById<SimpleDraweeView>(R.id.main_image)!!.applyHierarchyRounding()
        findViewById<SimpleDraweeView>(R.id.footer_image)!!.applyCornerRounding()


    }

    companion object {

        /**
         * Lives in the companion so it keeps no card state; every view and value it changes is
         * passed in. On focus the card zooms in, rises to the focus elevation and gets the focus
         * background; on loss it zooms out and returns to the default elevation and normal
         * background.
         */
        private fun animateFocus(context: Context,
                                 cardParent: CardView?, focusElevation: Float,
                                 defaultElevation: Float, mContainer: RelativeLayout?,
                                 contentCardView: ContentCardView, view: View, focused: Boolean) {

            val scale = if(focused)  AnimationUtils.loadAnimation(context, R.anim.zoom_in) else AnimationUtils.loadAnimation(context, R.anim.zoom_out)


            cardParent?.cardElevation = if (focused) focusElevation else defaultElevation
            mContainer?.background = ContextCompat.getDrawable(context, if(focused) R.drawable.box_ui_bg_focus else R.drawable.box_ui_bg_normal)


            // Clearing first stops a zoom that is still running, so a quick focus change starts
            // the new animation at once.
            contentCardView.clearAnimation()
            contentCardView.startAnimation(scale)
            // fillAfter keeps the card at the animation's final scale once it ends, so a focused
            // card stays enlarged until it loses focus.
            scale.fillAfter = true
        }


    }



    /**
     * A non-empty local image name selects text mode. INVISIBLE hides a view but keeps its space
     * in the layout, so the card keeps the same size in both modes.
     */
    fun bindCard(card: Card) {

        if (!card.localImageResourceName.isNullOrEmpty()) {
            findViewById<SimpleDraweeView>(R.id.main_image)!!.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.card_text)!!.visibility = View.VISIBLE
        } else {
            findViewById<SimpleDraweeView>(R.id.main_image)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.card_text)!!.visibility = View.INVISIBLE
            try {
                val decodeOptions = com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder().build()
                val imageUrl = card.imageUrl
                // A null imageUrl gives the request a null source. FULL_FETCH allows loading from
                // the network, and progressive rendering shows partial images while they load. Any
                // exception is logged and the image is cleared with a null URI.
                val requestBuilding = ImageRequestBuilder.newBuilderWithSource(if (imageUrl != null) Uri.parse(imageUrl) else null)
                    .setImageDecodeOptions(decodeOptions)
                    .setProgressiveRenderingEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setLocalThumbnailPreviewsEnabled(true)
                    .build()

                findViewById<SimpleDraweeView>(R.id.main_image)!!
                    .setImageRequest(requestBuilding)
            } catch (e: Exception) {
                Log.e("ContentCardView", "Could not load card image", e)
                findViewById<SimpleDraweeView>(R.id.main_image)!!.setImageURI(null as Uri?)
            }
        }

        // A blank footer name hides the footer with GONE so it takes no space; otherwise a drawable
        // of that name is shown, and a name that is no drawable (a logo URL) is loaded as a URI.
        if (card.footerLocalImageResourceName.isNullOrBlank()) {
            findViewById<SimpleDraweeView>(R.id.footer_image)!!.visibility = View.GONE
        } else {
            findViewById<SimpleDraweeView>(R.id.footer_image)!!.visibility = View.VISIBLE
            // getIdentifier returns 0 when no drawable has that name, and that 0 selects the URI
            // branch below.
            val footerId = resources.getIdentifier(card.footerLocalImageResourceName, "drawable", context.packageName)
            findViewById<SimpleDraweeView>(R.id.footer_image)!!.let {
                if (footerId != 0) it.setActualImageResource(footerId) else it.setImageURI(card.footerLocalImageResourceName)
            }
        }

        // A blank rating hides the whole rating row with GONE; otherwise the rating string is
        // shown as given.
        if (card.rating.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.rating_layout)!!.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.rating_layout)!!.visibility=View.VISIBLE
            findViewById<TextView>(R.id.rating_text)!!.text = card.rating
        }
    }



}
