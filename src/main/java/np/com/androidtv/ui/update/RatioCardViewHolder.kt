/*
 * Binds a Card into a ratio item layout: it loads the card image with Glide and wires focus and
 * click on the root view back to the main NewDesignFragment. On focus the tile zooms in and the
 * fragment's detail area shows the focused card; on click the fragment handles the card. The
 * listeners are set again on every bind, so they always pass the card of the latest bind to the
 * companion functions.
 */
package np.com.androidtv.ui.update

import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio32Binding

class RatioCardViewHolder(binding: ViewBinding) : BaseCardViewHolder(binding) {

    private val context = binding.root.context
    /**
     * The cast fails at construction if the binding is not an ItemRatio32Binding, so this holder
     * must only be created for that layout.
     */
    private val binding = binding as ItemRatio32Binding

    private fun bindCard(card: Card) {

        // A remote URL wins over the local resource name; the image is requested at 225 by 225
        // pixels, with a placeholder shown while it loads.
        if (card.imageUrl != null && context != null) {
            Glide.with(context).load(card.imageUrl).apply(RequestOptions().override(225, 225))
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.image_placeholder))
                .into(binding.imageView)
        } else if (card.localImageResourceName != null) {
            if (context != null) {
                // getIdentifier looks up the drawable by name at run time, such as the
                // movie_placeholder name that CardFactory sets, and returns 0 when no drawable has
                // that name.
                val resourceId = context
                    .resources
                    .getIdentifier(
                        card.localImageResourceName, "drawable", context.packageName
                    )
                Glide.with(context).asDrawable().load(resourceId).into(binding.imageView)
            }
        } else {
            // Clearing stops any earlier load, since a recycled holder could otherwise keep
            // showing the image of a previous card.
            Glide.with(binding.imageView).clear(binding.imageView)
        }

        binding.root.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            handleFocusChange(binding.root, this, card, v, hasFocus)
        }

        binding.root.setOnClickListener { view ->
            handleItemClick(binding.root, card, view)
        }
    }

    companion object {
        private fun handleFocusChange(
            layout: ConstraintLayout, holder: RatioCardViewHolder, card: Card, view: View, hasFocus: Boolean
        ) {
            val animation =
                if (hasFocus) AnimationUtils.loadAnimation(layout.context, R.anim.zoom_in)
                else AnimationUtils.loadAnimation(layout.context, R.anim.zoom_out)
            holder.binding.root.startAnimation(animation)
            // fillAfter keeps the zoomed scale after the animation ends, so a focused tile stays
            // enlarged until the zoom-out runs.
            animation.fillAfter = true
            if (hasFocus) {
                // The detail pane is updated only when the context resolves to an activity whose
                // main fragment is a NewDesignFragment; otherwise focus only animates.
                val activity = layout.context.asFragmentActivity()
                val fragment = activity?.let { getMainFragment(it) }
                if (fragment is NewDesignFragment) {
                    fragment.updateContentDetail(card)
                }
            }
        }

        private fun handleItemClick(layout: ConstraintLayout, card: Card, view: View) {
            val activity = layout.context.asFragmentActivity()
            val fragment = activity?.let { getMainFragment(it) }
            if (fragment is NewDesignFragment) {
                fragment.onItemClicked(card)
            }
        }
    }

    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {

        // The item must be a Card; any other CardItem throws ClassCastException here.
        bindCard(homeAdapterItem as Card)
    }

}
