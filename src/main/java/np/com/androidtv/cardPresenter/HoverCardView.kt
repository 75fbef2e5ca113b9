/*
 * Fills a leanback card with a Card's title, rating, duration, blocked marker and, for MovieCard,
 * its description and price state. The binding is inflated once in init and attached to this view.
 * bind then sets each field from the card, and missing values become "N/A".
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.BaseCardView
import np.com.androidtv.ui.movie.models.MovieCard
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.HoverCardViewBinding

class HoverCardView(context: Context) : BaseCardView(context) {

    private var binding: HoverCardViewBinding? = null

    init {
        binding = HoverCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(card: Card) {
        binding?.fifthText?.text = card.title
        binding?.fifthText?.setText(card.title)
        // "0/10", "0", empty and null ratings all show "N/A". Otherwise "/10" is stripped, so
        // "7.5/10" becomes "7.5".
        if(card.rating == "0/10" || card.rating == null || card.rating?.isEmpty() == true || card.rating == "0"){
            binding?.titleText?.text = "N/A"
        }else{
            binding?.titleText?.text = card.rating?.replace("/10","")
        }

        if(card.duration == null || card.duration?.isEmpty() == true){
            // Null or empty durations show "N/A".
            binding?.secondText?.text = "N/A"
        }else{
            binding?.secondText?.text = card.duration
        }

        // Only an explicit true shows the blocked image. A null or false value makes it INVISIBLE,
        // so it still takes up space.
        if(card.blocked == true){
            binding?.firstImage?.visibility = View.VISIBLE
        }else{
            binding?.firstImage?.visibility = View.INVISIBLE
        }


        // Price display: free movies show string F, watchable ones show the icon instead of the
        // label, and the rest show "BDT. " and the price. A null movie or price gives "BDT. 0.0".
        // The free branch shows the label and hides the icon.
        if(card is MovieCard){
            // Only MovieCard shows a description; for other cards the firstText field is not
            // touched.
            binding?.firstText?.text = card.description
            val movieModel = card.movie
            if(movieModel != null && movieModel.isFree()){
                binding?.fourthText?.text = context.getString(R.string.F)
                binding?.fourthText?.visibility = View.VISIBLE
                binding?.secondImage?.visibility = View.GONE
            }else if(movieModel != null && movieModel.canWatch()){
                binding?.fourthText?.visibility = View.GONE
                binding?.secondImage?.visibility = View.VISIBLE
            }else{
                binding?.secondImage?.visibility = View.GONE
                binding?.fourthText?.visibility = View.VISIBLE
                val actualPrice = movieModel?.getActualPrice() ?: 0.0
                binding?.fourthText?.text = "BDT. "+actualPrice
            }
        }

        // SHOW_MORE cards hide the icon row while keeping its space.
        if(card.type == Card.Type.SHOW_MORE){
            binding?.iconContainer?.visibility = View.INVISIBLE
        }
    }
}
