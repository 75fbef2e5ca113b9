/*
 * Turns Card items into leanback image cards for the purchase rows. onCreateViewHolder builds a
 * focusable card with a fixed image size. onBindViewHolder fills in the texts and starts the image
 * load for the current item. onUnbindViewHolder clears the images so a recycled card holds no
 * picture from its previous item.
 */
package cards

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import app.purchase.nav.BuyPageDrawables
import com.bumptech.glide.Glide
import np.com.geniussystems.tv.service.purchaselib.cards.models.Card
import np.com.geniussystems.tv.service.purchaselib.cards.models.PackageCard

/**
 * The cards of the purchase screens' rows: a package card shows its name, price and what it
 * holds; any other card its title and description. The image comes from the card's URL, else from
 * the drawable it names, else the placeholder.
 */
class CardPresenter(private val context: Context?) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Uses the parent's context when the presenter was built without one.
        val cardView = ImageCardView(context ?: parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // 313 by 176 pixels, close to a 16:9 frame (313 / 176 ≈ 1.78).
            setMainImageDimensions(313, 176)
        }
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = item as Card
        val cardView = viewHolder.view as ImageCardView
        val imageUrl: String?
        if (card is PackageCard) {
            cardView.titleText = card.name
            // The price gets an "Rs. " prefix and is joined to the subtitle with " | ", and a
            // missing part is dropped. Price 500 with subtitle "HD" gives "Rs. 500 | HD"; price
            // alone gives "Rs. 500"; neither gives an empty text.
            cardView.contentText = listOfNotNull(card.price?.let { "Rs. $it" }, card.subtitle).joinToString(" | ")
            imageUrl = card.image
        } else {
            cardView.titleText = card.title
            cardView.contentText = card.description
            imageUrl = card.imageUrl
        }
        val res = cardView.context.resources
        // getIdentifier returns 0 for an unknown name, and a null name also ends at 0, so 0 means
        // there is no usable named drawable.
        val named = card.imageName?.let { res.getIdentifier(it, "drawable", cardView.context.packageName) } ?: 0
        val request = Glide.with(cardView.context)
        // A non-empty URL wins over a named drawable. If the URL load fails, the placeholder
        // shows, not the named drawable.
        when {
            !imageUrl.isNullOrEmpty() -> request.load(imageUrl).placeholder(BuyPageDrawables.default_card_image)
                .error(BuyPageDrawables.default_card_image).centerCrop().into(cardView.mainImageView)
            named != 0 -> request.load(named).centerCrop().into(cardView.mainImageView)
            else -> cardView.mainImage = res.getDrawable(BuyPageDrawables.default_card_image, null)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val cardView = viewHolder.view as ImageCardView
        // Clears both images so a card waiting for reuse does not briefly show the previous item's
        // picture when rebound.
        cardView.badgeImage = null
        cardView.mainImage = null
    }
}
