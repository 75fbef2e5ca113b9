/*
 * Binds a card image from a remote URL or, failing that, from a drawable named by the card, and
 * forwards focus and click events to the main fragment. bindCard chooses the source, then installs
 * listeners on the root layout with the card captured. A focus change animates the root, gaining
 * focus also asks a NewDesignFragment to show the card's details, and a click passes the card to
 * that fragment.
 */
package np.com.androidtv.ui.update

import android.content.Context
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio43Binding

class Ratio43CardViewHolder(viewBinding: ViewBinding) : BaseCardViewHolder(viewBinding) {
    private val context: Context? = viewBinding.root.context
    /**
     * The cast throws unless the adapter built this holder from an ItemRatio43Binding.
     */
    private val binding: ItemRatio43Binding = viewBinding as ItemRatio43Binding

    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        // Only Card items may be routed here; others make the cast throw.
        bindCard(homeAdapterItem as Card)
    }

    private fun bindCard(card: Card) {
        // A remote URL is used first, resized by Glide to 225 by 225 pixels, with a placeholder
        // shown until it arrives.
        if (card.imageUrl != null && context != null) {
            Glide.with(context)
                .load(card.imageUrl)
                .apply(RequestOptions().override(225, 225))
                .placeholder(ContextCompat.getDrawable(context, R.drawable.image_placeholder))
                .into(binding.imageView)
        } else if (card.localImageResourceName != null) {
            if (context != null) {
                // getIdentifier returns 0 when the app has no drawable with that name.
                val imageResId = context.resources.getIdentifier(
                    card.localImageResourceName, "drawable", context.packageName
                )
                // asBitmap makes Glide decode the resource as a still bitmap.
                Glide.with(context)
                    .asBitmap()
                    .load(imageResId)
                    .into(binding.imageView)
            }
        }
        val layout = binding.root
        // Rebinding replaces both listeners, so a recycled holder's callbacks refer to its current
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
        viewHolder: Ratio43CardViewHolder,
        card: Card,
        view: View?,
        hasFocus: Boolean
    ) {
        val animation: Animation?
        if (hasFocus) {
            animation = AnimationUtils.loadAnimation(layout.context, R.anim.card_focus_in)
        } else {
            animation = AnimationUtils.loadAnimation(layout.context, R.anim.card_focus_out)
        }
        // A fresh animation is loaded per focus change, and fillAfter holds the root at its last
        // frame.
        viewHolder.binding.root.startAnimation(animation)
        animation.fillAfter = true
        if (hasFocus) {
            // Without a TVMainActivity holding a NewDesignFragment, focus only animates.
            val fragmentActivity = layout.context.asFragmentActivity()
            val fragment = fragmentActivity?.let { getMainFragment(it)}

            if (fragment is NewDesignFragment) {
                fragment.updateContentDetail(card)
            }
        }
    }

    private fun onItemClick(layout: ConstraintLayout,card: Card, view: View?) {
        // A click takes effect only when the main container holds a NewDesignFragment.
        val fragmentActivity = layout.context.asFragmentActivity()
        val fragment = fragmentActivity?.let { getMainFragment(it)}

        if (fragment is NewDesignFragment) {
            fragment.onItemClicked(card)
        }
    }
}
