/*
 * Binds an ad card in the dashboard list by loading the card's image into the ad view with Glide.
 * Focus and click events on the item root go to the companion helpers. Those helpers animate the
 * card and, when the main fragment is a NewDesignFragment, hand the card to it for the detail
 * panel or for click handling.
 */
package np.com.androidtv.ui.update

import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds43Binding
import androidx.viewbinding.ViewBinding

class CardAdsViewHolder(binding: ViewBinding) : BaseCardViewHolder(binding) {
    private val context = binding.root.context
    /**
     * The cast requires the holder to be built with an ItemCardAds43Binding; any other binding
     * throws ClassCastException on construction.
     */
    private val binding = binding as ItemCardAds43Binding
    private fun bindCard(card: Card) {
        context?.let {
            Glide.with(it)?.load(card.imageUrl)?.into(binding.adView)
        }
        val root = binding.root
        // The listeners are set again on every bind, which replaces those of the card previously
        // shown in this recycled view.
        root.setOnFocusChangeListener { view, hasFocus ->
            onCardFocusChanged(root, this, card, view, hasFocus)
        }
        root.setOnClickListener {
            onCardClicked(root, card, it)
        }
    }

    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        // Only Card items are accepted here; any other CardItem type fails the cast.
        bindCard(homeAdapterItem as Card)
    }

    companion object {
        private fun onCardFocusChanged(
            root: ConstraintLayout,
            cardsViewHolder: CardAdsViewHolder,
            card: Card,
            v: View?,
            focused: Boolean,
        ) {
            val animation = if (focused) AnimationUtils.loadAnimation(root.context,
                R.anim.card_focus_in) else AnimationUtils.loadAnimation(root.context, R.anim.card_focus_out)
            cardsViewHolder.binding.root.startAnimation(animation)
            // fillAfter keeps the animation's end state applied after it finishes, so the focused
            // look stays until the focus-out animation runs.
            animation.fillAfter = true
            if (focused) {
                val activity = root.context.asFragmentActivity()
                val fragment = activity?.getMainFragment()
                if ( fragment is NewDesignFragment)
                    fragment.updateContentDetail(card)
            }
        }

        private fun onCardClicked(root: ConstraintLayout, card: Card, v: View) {
            val fragment =
                root.context.asFragmentActivity()?.getMainFragment()
            if (fragment is NewDesignFragment)
                fragment.onItemClicked(card)
        }
    }
}
