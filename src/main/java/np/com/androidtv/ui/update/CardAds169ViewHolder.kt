/*
 * Binds an image-only ad card from the card's URL and forwards focus and click events on the card
 * to the main fragment. bind casts the adapter item to Card and hands it to bindCard, which loads
 * the image and installs the focus and click listeners. The focus listener plays an animation on
 * this holder's root and, on gaining focus, asks a NewDesignFragment to show the card's details; a
 * click asks it to handle the card.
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
import com.google.gson.Gson
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds169Binding

class CardAds169ViewHolder (viewBinding: ViewBinding) : BaseCardViewHolder(viewBinding) {
    private val context: Context? = viewBinding.root.context
    /**
     * Throws ClassCastException if the adapter created this holder with any binding other than
     * ItemCardAds169Binding.
     */
    private val binding: ItemCardAds169Binding = viewBinding as ItemCardAds169Binding

    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        bindCard(homeAdapterItem as Card)
    }

    private fun bindCard(card: Card) {
        // context is a private val, so the null check smart-casts it for Glide.with; with a null
        // context no image is requested.
        if (context != null) {
            Glide.with(context)
                .load(card.imageUrl)
                .into(binding.adView)
        }

        val layout = binding.root
        // Rebinding replaces both listeners, so after recycling they refer to the new card rather
        // than the old one.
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
                               viewHolder: CardAds169ViewHolder,
                               card: Card,
                               view: View?,
                               hasFocus: Boolean){
        var animation: Animation?
        if (hasFocus) {
            animation = AnimationUtils.loadAnimation(layout.context, R.anim.card_focus_in)
        } else {
            animation = AnimationUtils.loadAnimation(layout.context, R.anim.card_focus_out)
        }
        // The listener passes this holder, so the animation runs on this holder's own root view.
        viewHolder.binding.root.startAnimation(animation)
        // fillAfter keeps the final frame of the focus animation in place after it finishes.
        animation.fillAfter=true
        if (hasFocus) {
            // Both lookups return null for a context that is not a FragmentActivity or an activity
            // that is not a TVMainActivity; then no detail update happens.
            val fragmentActivity = layout.context.asFragmentActivity()
            val fragment = fragmentActivity?.let { getMainFragment(it) }

            if (fragment is NewDesignFragment) {
                fragment.updateContentDetail(card)
            }
        }
    }

    private fun onItemClick(layout: ConstraintLayout,card: Card, view: View?) {
        val fragmentActivity = layout.context.asFragmentActivity()
        val fragment = fragmentActivity?.let { getMainFragment(it) }
        // A click is dropped unless the main container currently holds a NewDesignFragment.
        if (fragment is NewDesignFragment) {
            fragment.onItemClicked(card)
        }
        val jsonString = Gson().toJson(card).toString()
    }

}
