/*
 * A leanback card showing a title and a poster image. init inflates poster_card and makes the card
 * focusable, and bindCard fills both views from a Card.
 */
package app.ui.card

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

class PosterCardView (context: Context):
    BaseCardView(context, null, R.style.poster_card) {

    init {
        val inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.poster_card, this);
        isFocusable = true
    }

    fun bindCard(card: Card){
        // Each !! throws if the inflated layout lacks that id.
        val title: TextView = findViewById(R.id.posterTitle)!!
        val posterImage: ImageView = findViewById(R.id.posterImage)!!
        title.setText(card.title)

        // Glide shows the placeholder until the image at imageUrl has loaded.
        Glide.with(context).load(card.imageUrl)
            .placeholder(R.drawable.poster_placeholder)
            .into(posterImage)

    }
}
