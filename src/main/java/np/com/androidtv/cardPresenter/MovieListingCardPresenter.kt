/*
 * Presents movie cards as ImageCardView tiles. createCardView builds a tile from the themed
 * context, and bindCardView fills in its title, IMDb-style left badge, duration label, lock
 * overlay, price or access badge and main image from the Card. The overlay and both left-end badge
 * slots are set to null when unused, so a reused tile does not keep the previous movie's lock,
 * price or icon.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import android.view.ContextThemeWrapper
import app.epg.cards.ImageCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.utils.AppUtils
import np.com.androidtv.ui.movie.models.MovieCard
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import presenters.CardPresenter

class MovieListingCardPresenter(context: Context?, themeResId: Int) : CardPresenter<ImageCardView>(ContextThemeWrapper(context, themeResId)) {
    override fun bindCardView(card: Card?, view: ImageCardView?) {
        // The card is stored as the view's tag so it can be read back from the view later.
        view?.tag = card

        view?.setTitleText(card?.title)

        view?.setBadgeImageLeft(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.imdbsmallicon5))
        // A rating of "0/10", "0" or blank shows "N/A"; otherwise only "/10" is removed, so
        // "7.5/10" shows "7.5".
        if (card?.rating == "0/10" || AppUtils.isBlank(card?.rating) || card?.rating== "0")
            view?.setBadgeTextLeft("N/A")
        else
        view?.setBadgeTextLeft(card?.rating!!.replace("/10",""))

        view?.setLabelOverImage(card?.duration)

        if (card?.blocked == true){

            view?.setImageOverImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_lock_2))

        }else{
            view?.setImageOverImage(null)
        }


        // The left-end badge is chosen in this order: a free movie shows "FREE"; a watchable one
        // shows the subscription icon; otherwise a positive price shows "NRS." plus the Double, so
        // 150.0 gives "NRS.150.0", and a zero or missing price falls back to the icon.
        if (card is MovieCard || card is MovieCard.MovieViewMoreCard) {
            val lastHandPxPurchasedMovie = (card as MovieCard).movie
            if(lastHandPxPurchasedMovie?.isFree() == true) {
                view?.setBadgeImageLeftEnd(null)
                view?.setBadgeTextLeftEnd("FREE")
            }else if(lastHandPxPurchasedMovie?.canWatch() == true) {
                view?.setBadgeTextLeftEnd(null)
                view?.setBadgeImageLeftEnd(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.sub2cardicon))
            }else{
                view?.setBadgeImageLeftEnd(null)
                val actualPrice = lastHandPxPurchasedMovie?.getActualPrice() ?: 0.0
                if(actualPrice > 0) {
                    view?.setBadgeTextLeftEnd("NRS."+actualPrice)
                }else {
                    view?.setBadgeTextLeftEnd(null)
                    view?.setBadgeImageLeftEnd(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.sub2cardicon))
                }
            }


        }

        // A non-empty image URL is loaded with a crossfade and a placeholder. Otherwise, if the
        // card has a local image name, that name is resolved to a drawable id and loaded. If the
        // card has neither, the image view is left unchanged.
        if (card?.imageUrl != null && card.imageUrl!!.length > 0) {

        view?.getMainImageView()?.let {
            Glide.with(context)
                .load(card.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.movie_square_placeholder)
                .apply(RequestOptions().centerCrop())
                .into(it);
        }
    } else if (card?.localImageResourceName != null) {
            val resourceId = context.resources.getIdentifier(card.localImageResourceName, "drawable", context.packageName)
            view?.getMainImageView()?.let {
                Glide.with(context)
                    .load(resourceId)
                    .centerCrop()
                    .into(it)
            }
        }

    }


    override fun createCardView(): ImageCardView {
        return ImageCardView(context)
    }
}
