/*
 * Inflates the movie_card layout into a leanback BaseCardView and fills its poster and footer
 * Fresco images from a Card. The poster comes from the card's image URL when one is present, or
 * else from a drawable looked up by name. The footer is filled only when its name is non-blank.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import androidx.leanback.widget.BaseCardView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R

class MovieCardView(context: Context) : BaseCardView(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.movie_card, this)
        applyFocusForeground(this)
    }

    fun bindCard(card: Card) {
        // A non-null imageUrl takes priority even when localImageResourceName is also set.
        if (card.imageUrl != null) {
            val decodeOptions = ImageDecodeOptions.newBuilder().build()
            // FULL_FETCH lets the request go to the network when no cache holds the image, and
            // progressive rendering shows partial scans while it downloads.
            val request =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(card.imageUrl))
                    .setImageDecodeOptions(decodeOptions)
                    .setProgressiveRenderingEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setLocalThumbnailPreviewsEnabled(true)
                    .build()
            val imageView = findViewById<SimpleDraweeView>(R.id.poster_image)!!
            imageView.setImageRequest(request)
        } else if (card.localImageResourceName != null) {
            // getIdentifier returns 0 when no drawable has that name.
            val id =
                context.resources.getIdentifier(
                    card.localImageResourceName,
                    "drawable",
                    context.packageName,
                )

            findViewById<SimpleDraweeView>(R.id.poster_image)!!
                .setActualImageResource(id)
        }
        val footerLocalImageResourceName = card.footerLocalImageResourceName
        // A blank footer name leaves the footer image as it was.
        if (!footerLocalImageResourceName.isNullOrBlank()) {
            val footerId =
                context.resources.getIdentifier(
                    footerLocalImageResourceName,
                    "drawable",
                    context.packageName,
                )
            // The only filler of this field (MoviesDetailFragment) puts a logo URL in it, so a name
            // that is no drawable is still loaded as a URI.
            findViewById<SimpleDraweeView>(R.id.movie_footer_image)!!.let {
                if (footerId != 0) it.setActualImageResource(footerId) else it.setImageURI(footerLocalImageResourceName)
            }
        }
    }
}
