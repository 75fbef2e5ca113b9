package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import com.facebook.drawee.view.SimpleDraweeView
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import app.purchase.nav.BuyPageLayouts

/**
 * BuyPageLayouts.m is passed as the default style attribute.
 */
class PosterCardView(context: Context) : BaseCardView(context, null, BuyPageLayouts.m) {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.z0, this)
        isFocusable = true
    }

    fun bind(card: Card) {
        val posterImage = findViewById<SimpleDraweeView>(R.id.W1)!!
        val title = findViewById<TextView>(R.id.D0)!!
        val progressBar : ProgressBar = findViewById<ProgressBar>(R.id.s2)!!

        // A zero progressIndex empties the bar, as on a new card. Only non-zero values show it and
        // set progress.
        if(card.progressIndex != 0){
            progressBar.visibility = View.VISIBLE
            progressBar.progress = card.progressIndex
        } else {
            progressBar.progress = 0
        }

        title.setText(card.title)

        // A null imageUrl clears the image that was already shown.
        if (card.imageUrl != null) {
            posterImage.setImageURI(
                card.imageUrl
            )
        } else {
            posterImage.setImageURI(null as String?)
        }
    }

}
