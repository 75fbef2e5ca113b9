/*
 * Card view inflated from the card_view layout under the CardViewStyle theme, showing a title, a
 * description and an image loaded from the card's URL. Focus changes swap the image's background
 * between a focused drawable and transparent.
 */
package app.epg.cards

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.leanback.widget.BaseCardView

import com.facebook.drawee.view.SimpleDraweeView

import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

class CardView2(context: Context) : BaseCardView(ContextThemeWrapper(context, R.style.CardViewStyle), null, 0) {

    companion object {
        /**
         * The View argument is the card itself, as passed by the focus listener, so the image is
         * looked up by id instead.
         */
        private fun onFocusChanged(
                cardView: CardView2,
                cardImage: View?, hasFocus: Boolean) {
            if (hasFocus) {
                cardView.findViewById<SimpleDraweeView>(R.id.card_image)!!.setBackgroundResource(R.drawable.card_focused_background)
            } else {
                cardView.findViewById<SimpleDraweeView>(R.id.card_image)!!.setBackgroundResource(android.R.color.transparent)
            }
        }
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.card_view, this)
        setOnFocusChangeListener { cardImage, hasFocus ->
            onFocusChanged(this@CardView2, cardImage, hasFocus)
        }
    }

    fun bindCard(card: Card) {
        findViewById<TextView>(R.id.card_title)!!.text = card.title
        findViewById<TextView>(R.id.card_description)!!.text = card.description
        // SimpleDraweeView loads the image from the given URL on its own, so binding returns
        // before the image appears.
        findViewById<SimpleDraweeView>(R.id.card_image)!!.setImageURI(card.imageUrl)
    }
}
