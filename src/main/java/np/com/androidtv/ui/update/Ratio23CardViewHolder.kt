/*
 * Shows a Card in an ItemRatio23Binding card for a dashboard list. bind casts the adapter item to
 * a Card, and bindCard loads the card's image with Glide and sets focus and click listeners on the
 * card root. Those listeners call the companion handlers, which animate the card and pass the
 * focused or clicked card on, but only when the main fragment is a NewDesignFragment.
 */
package np.com.androidtv.ui.update

import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio23Binding
import androidx.viewbinding.ViewBinding

class Ratio23CardViewHolder(binding: ViewBinding) : BaseCardViewHolder(binding) {
    private val context: Context? = binding.root.context
    /**
     * The binding given to the constructor must be an ItemRatio23Binding, or building the holder
     * throws ClassCastException.
     */
    private val binding: ItemRatio23Binding = binding as ItemRatio23Binding

    /**
     * The handlers are in the companion, so they get the holder and the card as arguments rather
     * than from an instance. Being inside the class, they can still read the holder's private
     * binding.
     */
    companion object {
        /**
         * Focus handler — animates the card and passes the focused card to NewDesignFragment
         */
        private fun onFocusChanged(
            root: ConstraintLayout,
            holder: Ratio23CardViewHolder,
            card: Card,
            
            view: View,
            hasFocus: Boolean
        ) {
            // Pick the focus-gained or focus-lost animation
            val anim = if (hasFocus) {
                AnimationUtils.loadAnimation(root.context, R.anim.h)
            } else {
                AnimationUtils.loadAnimation(root.context, R.anim.l)
            }
            holder.binding.root.startAnimation(anim)
            // This keeps the card at the animation's end state once it finishes, so a focused card
            // stays in its focused pose until the focus-lost animation runs.
            anim.fillAfter = true

            // Notify the hosting fragment of the focused card
            if (hasFocus) {
                // This runs only when focus is gained. If any call in the chain gives null, or the
                // fragment is another type, no detail update is sent.
                root.context.asFragmentActivity()?.getMainFragment()?.let { fragment ->
                    if (fragment is NewDesignFragment) {
                        fragment.updateContentDetail(card)
                    }
                }
            }
        }

        /**
         * Click handler — passes the clicked card to NewDesignFragment
         */
        private fun onCardClicked(
            root: ConstraintLayout,
            
            card: Card,
            
            view: View
        ) {
            // If the activity or main fragment comes back null, or the fragment is not a
            // NewDesignFragment, the click is ignored.
            root.context.asFragmentActivity()?.getMainFragment()?.let { mainFragment ->
                if (mainFragment is NewDesignFragment)
                    mainFragment.onItemClicked(card)
            }
        }
    }

    /**
     * imageUrl takes priority over localImageResourceName. When both are null, the image view is
     * not touched.
     */
    private fun bindCard(card: Card) {
        // Remote image first, otherwise a bundled drawable looked up by name
        if (card.imageUrl != null) {
            if (context != null) {
                // override(225, 225) makes Glide decode the remote image at 225 by 225 pixels.
                Glide.with(context)
                    .load(card.imageUrl)
                    .apply(RequestOptions().override(225, 225))
                    .placeholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.image_placeholder))
                    .into(binding.imageView)
            }
        } else if (card.localImageResourceName != null) {
            // Resolve the drawable id by name and load it via Glide
            val drawableId = context?.resources?.getIdentifier(card.localImageResourceName, "drawable", context.packageName)
            if (context != null) {
                Glide.with(context)
                    .asBitmap()
                    .load(drawableId)
                    .into(binding.imageView)
            }
        }

        // The listeners are set again on every bind, replacing the earlier ones, so a reused view
        // reports the card it shows now and not a previous one.
        binding.root.let { root ->
            root.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(root, this, card, v, hasFocus) }
            root.setOnClickListener { v -> onCardClicked(root, card, v) }
        }
    }

    /**
     * The item must be a Card, or the cast throws.
     */
    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        // Bind the home adapter item
        bindCard(homeAdapterItem as Card)
    }
}
