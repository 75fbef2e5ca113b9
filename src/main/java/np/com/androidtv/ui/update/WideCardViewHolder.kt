/*
 * Binds a Card to the 16:9 item layout. A remote imageUrl takes priority: it is loaded as a bitmap
 * with full disk caching, a low-size thumbnail, a 225 by 225 size override and a placeholder.
 * Otherwise a named local drawable is set directly on the ImageView after any pending Glide
 * request is cleared, and with neither the view is emptied. Focus and click handling match the
 * square holder. The focus handler animates the root and pushes the card into NewDesignFragment's
 * detail area.
 */
package np.com.androidtv.ui.update

import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatio169Binding
import androidx.viewbinding.ViewBinding

class WideCardViewHolder(private val binding: ViewBinding) : BaseCardViewHolder(binding) {

    private val context: Context? = binding.root.context

    /**
     * The binding is passed in already cast, so this method works only with ItemRatio169Binding
     * layouts.
     */
    private fun bindCard(binding: ItemRatio169Binding, card: Card) {

        if (card.imageUrl != null) {
            if (context != null) {
                // With no context nothing is loaded here, and the view keeps whatever it last
                // showed.
                Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .load(card.imageUrl)
                    .apply(
                        RequestOptions().override(
                            225,
                            225
                        )
                    )
                    .placeholder(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            context,
                            R.drawable.image_placeholder
                        )
                    )
                    .into(binding.imageView)
            }

        } else if (card.localImageResourceName != null) {
            // Without this clear, a Glide load still running from this view's previous card could
            // finish after setImageResource and replace the local drawable.
            Glide.with(binding.imageView).clear(binding.imageView)
            var resId = card.localImageResourceName?.let {
                context?.resources?.getIdentifier(
                    it, "drawable",
                    context.packageName
                );
            }

            // resId is null only when there is no context. A name with no matching drawable gives
            // 0, which still reaches setImageResource.
            if (resId != null) {
                binding.imageView.setImageResource(resId)
            }


        } else {
            Glide.with(binding.imageView).clear(binding.imageView)
            binding.imageView.setImageDrawable(null)
        }
        // The listeners are set again on every bind so they capture the current card rather than
        // one from an earlier position.
        binding.root.setOnFocusChangeListener { view, hasFocus ->
            onFocusChange(binding.root, binding, card, view, hasFocus)
        }
        binding.root.setOnClickListener { view ->
            onCardClick(binding.root, card, view)
        }
    }


    /**
     * The cast throws if the adapter hands this holder a CardItem that is not a Card.
     */
    override fun bind(item: DashboardAdapter.CardItem) {
        val card = item as Card
        bindCard(binding as ItemRatio169Binding, card)
    }


    companion object {

        private fun onFocusChange(
            cardLayout: ConstraintLayout,
            binding: ItemRatio169Binding,
            card: Card,
            view: View?,
            hasFocus: Boolean
        ) {


            val mAnimation: Animation = if (hasFocus == true) {
                AnimationUtils.loadAnimation(cardLayout.context, R.anim.h)
            } else {
                AnimationUtils.loadAnimation(cardLayout.context, R.anim.l)
            }

            binding.root.startAnimation(mAnimation)
            // fillAfter holds the end state of the h or l animation after it finishes.
            mAnimation.fillAfter = true
            if(hasFocus){
                // Only a NewDesignFragment main fragment gets the focused card. Anything else, or
                // a missing activity, is skipped.
                val fragment = cardLayout.context.asFragmentActivity()?.getMainFragment()
                if(fragment is NewDesignFragment){
                    (fragment as NewDesignFragment).updateContentDetail(card)
                }

                var cardJson = Gson().toJson(card)
                cardJson.toString()
            }

        }

        /**
         * Clicks forward the bound card to NewDesignFragment.onItemClicked when that fragment is
         * the main one.
         */
        private fun onCardClick(cardLayout: ConstraintLayout, card: Card, view: View?) {
            val fragment = cardLayout.context.asFragmentActivity()?.getMainFragment()
            if(fragment is NewDesignFragment){
                (fragment as NewDesignFragment).onItemClicked(card)
            }

        }
    }


}
