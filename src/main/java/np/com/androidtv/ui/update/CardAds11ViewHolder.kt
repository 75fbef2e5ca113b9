/*
 * Shows one ad card whose only content is an image fetched from the card's URL, and passes remote
 * focus and click events on the card to the main fragment. bind casts the item and calls bindCard,
 * which starts the image load and installs both listeners on the root layout. The listeners then
 * call onFocusChanged and onItemClick with the card captured at bind time.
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
import np.com.geniussystems.android.mobile.iptv.databinding.ItemCardAds11Binding

class CardAds11ViewHolder (viewBinding: ViewBinding) : BaseCardViewHolder(viewBinding) {
    private val context: Context? = viewBinding.root.context
    /**
     * The cast throws ClassCastException unless the adapter built this holder from an
     * ItemCardAds11Binding.
     */
    private val binding: ItemCardAds11Binding = viewBinding as ItemCardAds11Binding

    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        // Only Card items may reach this holder; any other CardItem makes the cast throw.
        val card = homeAdapterItem as Card
        bindCard(binding,card)
    }

    private fun bindCard(binding: ItemCardAds11Binding, card: Card) {
        // The safe-call chain skips the whole load when context is null, so the view keeps
        // whatever it showed before.
        context?.let { Glide.with(it) }
            ?.load(card.imageUrl)
            ?.into(binding.adView)

        val layout = binding.root
        // Listeners are set on every bind so that a recycled holder's callbacks capture the card
        // it now shows; each set replaces the previous listener.
        layout.onFocusChangeListener = OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            this.onFocusChanged(
                layout,
                binding,
                card,
                view,
                hasFocus
            )
        }
        layout.setOnClickListener { view: View? ->
            onItemClick(layout,card,view)
        }
    }

    private fun onFocusChanged(layout: ConstraintLayout,binding: ItemCardAds11Binding, card: Card, view: View?,
        hasFocus: Boolean){
        var animation: Animation?
        if (hasFocus) {
            animation = AnimationUtils.loadAnimation(layout.context, R.anim.card_focus_in)
        } else {
            animation = AnimationUtils.loadAnimation(layout.context, R.anim.card_focus_out)
        }
        // A new animation is loaded for each focus change, and fillAfter keeps the view at the
        // animation's last frame once it ends instead of letting it snap back.
        binding.root.startAnimation(animation)
        animation.fillAfter=true
        if (hasFocus) {
            // The detail area is updated only when the activity is a TVMainActivity whose
            // container holds a NewDesignFragment; otherwise focus just animates.
            val fragmentActivity = layout.context.asFragmentActivity()
            val fragment = fragmentActivity?.let { getMainFragment(it)}

            if (fragment is NewDesignFragment) {
                fragment.updateContentDetail(card)
            }

            val jsonString = Gson().toJson(card).toString()
        }
    }

    private fun onItemClick(layout: ConstraintLayout,card: Card, view: View?) {
        // Clicks use the same lookup as focus, so without a NewDesignFragment in the container a
        // click does nothing.
        val fragmentActivity = layout.context.asFragmentActivity()
        val fragment = fragmentActivity?.let { getMainFragment(it)}

        if (fragment is NewDesignFragment) {
            fragment.onItemClicked(card)
        }
    }
}
