/*
 * Shows a Card in the dashboard's ratio layout and passes focus and click events to the activity's
 * main fragment when that fragment is a NewDesignFragment. bind loads the image with Glide, then
 * attaches focus and click listeners to the root. The handlers live in the companion object, so
 * they reach this holder's binding through the holder argument. Gaining focus plays card_focus_in
 * and sends the card to the fragment's detail view. Losing focus plays card_focus_out.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher.viewholders

import android.content.Context
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import np.com.androidtv.ui.update.BaseCardViewHolder
import np.com.androidtv.ui.update.DashboardAdapter
import np.com.androidtv.ui.update.NewDesignFragment
import np.com.androidtv.ui.update.asFragmentActivity
import np.com.androidtv.ui.update.getMainFragment
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ItemRatioChannelCustomizationBinding

class ChannelCustomizationViewHolder(
    binding: ViewBinding
) : BaseCardViewHolder(binding) {
    /**
     * Assigned in init from the constructor's ViewBinding, so only
     * ItemRatioChannelCustomizationBinding layouts can use this holder.
     */
    private val binding: ItemRatioChannelCustomizationBinding
    private val context: Context?

    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        // The adapter item must be a Card, because any other CardItem type throws
        // ClassCastException.
        bindCard(homeAdapterItem as Card)
    }


    private fun bindCard(media: Card) {
        // A non-null imageUrl wins. localImageResourceName is tried only when imageUrl is null,
        // and nothing is loaded when both are null.
        if (media.imageUrl != null && context != null) {
            Glide.with(context)
                .load(media.imageUrl)
                .into(binding.ratioImage)
        } else if (media.localImageResourceName != null) {
            if (context != null) {
                // asBitmap makes Glide decode to a Bitmap, and the resource name string itself is
                // passed as the model.
                Glide.with(context).asBitmap().load(media.localImageResourceName).into(binding.ratioImage)
            }
        }
        // The root is passed along as well, because the handlers use its context to load
        // animations and to find the fragment.
        binding.root.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                onCardFocusChange(
                    binding.root, this@ChannelCustomizationViewHolder, media,
                    v, hasFocus
                )
            }
        binding.root.setOnClickListener { v ->
            onCardClick(
                binding.root, media, v
            )
        }
    }


    companion object {
        private fun onCardFocusChange(
            view: ConstraintLayout,
            holder: ChannelCustomizationViewHolder,
            media: Card,
            v: View?,
            hasFocus: Boolean
        ) {
            val animation: Animation
            animation = if (hasFocus) {
                AnimationUtils.loadAnimation(view.context, R.anim.card_focus_in)
            } else {
                AnimationUtils.loadAnimation(view.context, R.anim.card_focus_out)
            }
            holder.binding.root.startAnimation(animation)
            // fillAfter keeps the animation's final frame, so a focused card stays in its end
            // state until focus leaves.
            animation.fillAfter = true
            if (hasFocus) {
                // The safe cast yields null when the context is not a FragmentActivity or the main
                // fragment is another type, and then the detail view is not updated.
                val fragment = (view.context.asFragmentActivity()?.getMainFragment() as? NewDesignFragment)
                fragment?.updateContentDetail(media)
            }
        }

        private fun onCardClick(
            view: ConstraintLayout,
            media: Card,
            v: View?
        ) {
            // This is the same lookup as in the focus handler, and a click does nothing when no
            // NewDesignFragment is found.
            val fragment = (view.context.asFragmentActivity()?.getMainFragment() as? NewDesignFragment)
            fragment?.onItemClicked(media)
        }
    }

    init {
        // The constructor parameter shadows the property here, so the cast reads the parameter and
        // stores the result in the property.
        this.binding = binding as ItemRatioChannelCustomizationBinding
        context = binding.root.context
    }
}
