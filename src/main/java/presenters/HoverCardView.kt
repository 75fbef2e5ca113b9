/*
 * Displays a card's text through view binding. The title goes to detailText. The description goes
 * to titleText, which is hidden when the description is null or empty. The rating goes to
 * subtitleText, and its cardView container is hidden only when the rating is null.
 */
package presenters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.BaseCardView
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.databinding.HoverCardViewTvShowsBinding

class HoverCardView(context: Context) : BaseCardView(context) {
    /**
     * The binding inflates the layout and attaches it to this card.
     */
    var binding: HoverCardViewTvShowsBinding = HoverCardViewTvShowsBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // transparent Bg
        setBackgroundColor(0)
    }


    fun bindCard(card: Card) {
        binding.detailText.text = card.title

        if (card.description.isNullOrEmpty()) {
            // A later bind with a description makes the view visible again, so reused views stay
            // consistent.
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = card.description
        }

        // Rating can be optional to hide

        if (card.rating != null) {
            // An empty rating string still shows the container, because only null hides it.
            binding.subtitleText.text = card.rating
            binding.cardView.visibility = View.VISIBLE
        } else {
            binding.cardView.visibility = View.GONE
        }

    }


}
