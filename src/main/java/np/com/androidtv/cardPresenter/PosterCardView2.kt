/*
 * A card view that inflates the page_container_2 layout into itself and shows one image from a
 * Card. bindImage uses the image URL first and falls back to a drawable found by the card's local
 * resource name. With neither set, the previous image stays in place.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.LayoutInflater
import androidx.leanback.widget.BaseCardView
import com.facebook.drawee.view.SimpleDraweeView
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

class PosterCardView2(context: Context, styleResId: Int) : BaseCardView(context) {

    fun bindImage(card: Card) {

        if (card.imageUrl != null){
            findViewById<SimpleDraweeView>(R.id.main_image)!!.setImageURI(card.imageUrl)
        }else if (card.localImageResourceName != null){
            val resourceId = context.resources.getIdentifier(card.localImageResourceName, "drawable", context.getPackageName())
            findViewById<SimpleDraweeView>(R.id.main_image)!!.setActualImageResource(resourceId);
        }

    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.page_container_2, this)


    }
}
