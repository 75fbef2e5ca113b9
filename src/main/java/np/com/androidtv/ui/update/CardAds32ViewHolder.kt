/*
 * Binds an ad card that is a single image from the card's URL and passes focus and click events up
 * to the main fragment. bind casts the item to Card, and bindCard starts the image load and
 * installs focus and click listeners on the root layout, capturing the card. A focus change plays
 * an animation on the root, and gaining focus also lets a NewDesignFragment show the card's
 * details; a click passes the card to that fragment.
 */
package np.com.androidtv.ui.update

import android.content.Context
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds32Binding

class CardAds32ViewHolder (viewBinding: ViewBinding) : BaseCardViewHolder(viewBinding) {
    private val context: Context? = viewBinding.root.context
    /**
     * Throws ClassCastException unless this holder was created from an ItemCardAds32Binding.
     */
    private val binding: ItemCardAds32Binding = viewBinding as ItemCardAds32Binding

    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        // Only Card items may be routed here; other CardItem types make the cast throw.
        bindCard(homeAdapterItem as Card)
    }

    private fun bindCard(card: Card) {
        // Nothing is loaded when context is null, since the safe-call chain ends there.
        context?.let { Glide.with(it) }
            ?.load(card.imageUrl)
            ?.into(binding.adView)

        val layout = binding.root
        // Listeners are replaced on every bind, so after recycling they refer to the newly bound
        // card.
        layout.onFocusChangeListener = OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            this.onFocusChanged(
                layout,
                this,
                card,
                view,
                hasFocus
            )
        }
        layout.setOnClickListener { view: View? ->
            onItemClick(layout,card,view)
        }
    }

    private fun onFocusChanged(layout: ConstraintLayout,
                               viewHolder: CardAds32ViewHolder,
                               card: Card,
                               view: View?,
                               hasFocus: Boolean){
        var animation: Animation?
        if (hasFocus) {
            animation = AnimationUtils.loadAnimation(layout.context, R.anim.card_focus_in)
        } else {
            animation = AnimationUtils.loadAnimation(layout.context, R.anim.card_focus_out)
        }
        // A fresh animation is loaded per change, and fillAfter holds the end frame once it
        // finishes.
        viewHolder.binding.root.startAnimation(animation)
        animation.fillAfter=true
        if (hasFocus) {
            // With no TVMainActivity or no NewDesignFragment in its container, focus only
            // animates.
            val fragmentActivity = layout.context.asFragmentActivity()
            val fragment = fragmentActivity?.let { getMainFragment(it) }

            if (fragment is NewDesignFragment) {
                fragment.updateContentDetail(card)
            }
        }
    }

    private fun onItemClick(layout: ConstraintLayout,card: Card, view: View?) {
        // A click is ignored unless a NewDesignFragment is in the main container.
        val fragmentActivity = layout.context.asFragmentActivity()
        val fragment = fragmentActivity?.let { getMainFragment(it) }

        if (fragment is NewDesignFragment) {
            fragment.onItemClicked(card)
        }
    }

}
