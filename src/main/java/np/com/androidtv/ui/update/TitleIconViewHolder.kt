/*
 * Shows a card's icon from a drawable in the app's own package, looked up by the resource name the
 * card carries; unlike the other card holders it installs no focus or click listeners.
 */
package np.com.androidtv.ui.update

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.databinding.TitleIconItemBinding

class TitleIconViewHolder(viewBinding: ViewBinding) : BaseCardViewHolder(viewBinding) {
    private val context: Context? = viewBinding.root.context
    private val binding: TitleIconItemBinding = viewBinding as TitleIconItemBinding

    override fun bind(homeAdapterItem: DashboardAdapter.CardItem) {
        bindLocalImage(homeAdapterItem as Card)
    }

    private fun bindLocalImage(card: Card) {
        // With a null context both the id and the load are skipped; getIdentifier returns 0 when
        // no drawable has that name.
        val imageResId = context?.resources?.getIdentifier(
            card.localImageResourceName, "drawable", context.packageName
        )
        context?.let { Glide.with(it) }
            ?.asBitmap()
            ?.load(imageResId)
            ?.into(binding.iconImage)
    }
}
