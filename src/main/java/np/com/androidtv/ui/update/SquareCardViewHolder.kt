/*
 * Binds a Card to the 1:1 item layout. Glide loads either the remote image or a named local
 * drawable into the layout's image view. Focus and click listeners on the root pass to companion
 * handlers, which play the h or l animation and forward the card to NewDesignFragment when that is
 * the activity's main fragment. Each call to bind replaces the listeners, so a recycled view
 * always reports the card it shows now.
 */
package np.com.androidtv.ui.update

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio11Binding
import androidx.viewbinding.ViewBinding

class SquareCardViewHolder(binding: ViewBinding) : BaseCardViewHolder(binding) {

    private val context:Context? = binding.root.context

    /**
     * Casting in the constructor means a binding that is not an ItemRatio11Binding throws as soon
     * as the holder is created.
     */
    private val binding: ItemRatio11Binding = binding as ItemRatio11Binding

    private fun bindCard(card: Card){
        // A remote image is loaded when imageUrl is set; otherwise a local resource is used when
        // its name exists. With neither, the view is cleared.
        if (card.imageUrl == null && card.localImageResourceName != null) {
            // getIdentifier returns 0 when no drawable has that name, and that 0 is still handed
            // to Glide. resId is null only when there is no context.
            var resId = card.localImageResourceName?.let {
                context?.resources?.getIdentifier(
                    it, "drawable",
                    context.packageName
                );
            }

            if (context != null) {
                Glide.with(context)
                    .asBitmap()
                    .load(resId)
                    .into(binding.imageView);
            }


        } else if (card.imageUrl != null && context != null) {
            Glide.with(context)
                .load(card.imageUrl)
                .into(binding.imageView);
        } else {
            // Clearing cancels any Glide load still running from an earlier bind of this recycled
            // view, so it cannot fill the view after it is emptied.
            Glide.with(binding.imageView).clear(binding.imageView)
            binding.imageView.setImageDrawable(null)
        }
        binding.root.setOnFocusChangeListener { view, hasFocus ->
            onFocusChange(binding.root, this, card, view, hasFocus)
        }
        binding.root.setOnClickListener { view ->
            onCardClick(binding.root, card, view)
        }
    }

    override fun bind(item: DashboardAdapter.CardItem) {
        bindCard(item as Card)
    }

    companion object {

        /**
         * These handlers live in the companion object, so the holder is passed in explicitly to
         * reach its binding.
         */
        private fun onFocusChange(
            cardLayout: ConstraintLayout,
            holder: SquareCardViewHolder,
            card: Card,
            view: View?,
            hasFocus: Boolean
        ) {


            val mAnimation: Animation = if (hasFocus == true) {
                AnimationUtils.loadAnimation(cardLayout.context, R.anim.h)
            } else {
                AnimationUtils.loadAnimation(cardLayout.context, R.anim.l)
            }

            holder.binding.root.startAnimation(mAnimation)
            // fillAfter keeps the view in the animation's final state once it ends, instead of
            // letting it snap back.
            mAnimation.fillAfter = true
            if(hasFocus){
                // The null-safe chain does nothing when the context gives no activity or main
                // fragment, and other fragment types are ignored.
                val fragment = cardLayout.context.asFragmentActivity()?.getMainFragment()
                if(fragment is NewDesignFragment){
                    (fragment as NewDesignFragment).updateContentDetail(card)
                }
            }


        }
        /**
         * Clicks go only to a NewDesignFragment main fragment, with the bound card.
         */
        private fun onCardClick(cardLayout: ConstraintLayout,card: Card, view: View?) {
            val fragment = cardLayout.context.asFragmentActivity()?.getMainFragment()
            if(fragment is NewDesignFragment){
                (fragment as NewDesignFragment).onItemClicked(card)
            }
        }
    }

}
