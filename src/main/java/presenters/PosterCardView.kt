/*
 * Loads poster_card_view, makes the card focusable and shows a poster image for each bound card.
 */
package presenters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

/**
 * Poster card view
 */
class PosterCardView
    (context: Context) : BaseCardView(context, null, androidx.leanback.R.attr.baseCardViewStyle) {
    init {
        // Inflated with this card as the root, so the layout's views become children of the card.
        LayoutInflater.from(context).inflate(R.layout.poster_card_view, this)
        setFocusable(true)
    }

    fun bindCard(card: Card) {
        // The cast throws if poster_image in the layout is not a SimpleDraweeView.
        val posterView = findViewById<View>(R.id.poster_image) as SimpleDraweeView

        // Local drawables and the placeholder load through Glide, remote URLs through Fresco
        if (card.localImageResourceName != null) {
            // The id is 0 when no drawable matches the name. A non-null name still takes this
            // branch, even when an image URL is also set.
            val resourceId = getContext().resources.getIdentifier(
                card.localImageResourceName, "drawable", getContext().packageName
            )


            Glide.with(getContext()).asBitmap().load(resourceId).into(posterView)


        } else if (card.imageUrl != null) {
            // Reached only when no local drawable name is given; the URL string is parsed into a
            // Uri.
            posterView.setImageURI(Uri.parse(card.imageUrl))
        } else Glide.with(getContext())
            .asBitmap()
            .load(R.drawable.poster_placeholder).into(posterView)
    }
}
