/*
 * Binds a card image and forwards remote focus and click events to the main fragment. bindCard
 * picks the image source, then installs focus and click listeners on the root layout that capture
 * the card. A focus change plays an animation on the root, and gaining focus also asks a
 * NewDesignFragment to show the card's details; a click passes the card to that fragment.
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
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio35Binding

class Ratio35CardViewHolder(viewBinding: ViewBinding) : BaseCardViewHolder(viewBinding) {
    private val context: Context? = viewBinding.root.context
    /**
     * Throws ClassCastException unless the adapter created this holder with an ItemRatio35Binding.
     */
    private val binding: ItemRatio35Binding = viewBinding as ItemRatio35Binding

    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        // Any CardItem that is not a Card makes this cast throw.
        bindCard(homeAdapterItem as Card)
    }

    private fun bindCard(card: Card) {
        // A remote URL takes priority over a local drawable name. With neither, nothing loads and
        // the image view is cleared.
        if (card.imageUrl != null && context != null) {
            // Glide resizes the decoded image to 225 by 225 pixels and shows the placeholder
            // drawable until the load finishes.
            Glide.with(context)
                .load(card.imageUrl)
                .apply(RequestOptions().override(225, 225))
                .placeholder(ContextCompat.getDrawable(context, R.drawable.image_placeholder))
                .into(binding.imageView)
        } else if (card.localImageResourceName != null) {
            if (context != null) {
                // getIdentifier looks up a drawable by name in this app's package and returns 0
                // when no drawable has that name.
                val imageResId = context.resources.getIdentifier(
                    card.localImageResourceName, "drawable", context.packageName
                )
                // With a null context no local image is loaded, and the view keeps its previous
                // content.
                Glide.with(context)
                    .asBitmap()
                    .load(imageResId)
                    .into(binding.imageView)
            }
        } else {
            // Clearing cancels any pending load into this view, so a recycled holder does not keep
            // showing the previous card's image.
            Glide.with(binding.imageView).clear(binding.imageView)
        }
        val layout = binding.root
        // Setting the listeners on each bind replaces the old ones, so callbacks always use the
        // newest card.
        layout.onFocusChangeListener = OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            this.onFocusChanged(
                layout,
                this,
                card,
                view,
                hasFocus
            )
        }
        layout.setOnClickListener { view ->
            onItemClick(layout,card, view)
        }
    }

    private fun onFocusChanged(
        layout: ConstraintLayout,
        viewHolder: Ratio35CardViewHolder,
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
        // The listener passes this holder, so the root animated here is this holder's own;
        // fillAfter keeps its last frame after it ends.
        viewHolder.binding.root.startAnimation(animation)
        animation.fillAfter = true
        if (hasFocus) {
            // The detail area is updated only if the activity is a TVMainActivity whose container
            // holds a NewDesignFragment.
            val fragmentActivity = layout.context.asFragmentActivity()
            val fragment = fragmentActivity?.let { getMainFragment(it)}

            if (fragment is NewDesignFragment) {
                fragment.updateContentDetail(card)
            }
        }
    }

    private fun onItemClick(layout: ConstraintLayout,card: Card, view: View?) {
        // A click does nothing unless that same lookup finds a NewDesignFragment.
        val fragmentActivity = layout.context.asFragmentActivity()
        val fragment = fragmentActivity?.let { getMainFragment(it)}

        if (fragment is NewDesignFragment) {
            fragment.onItemClicked(card)
        }
    }
}
