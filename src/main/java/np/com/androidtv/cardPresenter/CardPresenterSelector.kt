/*
 * Picks a Leanback presenter for each Card and caches it, so views of the same kind share one
 * presenter. Ad cards are keyed by description and all other cards by type. A presenter is built
 * the first time a key is seen and reused for every later card with that key. The appListener
 * given to the two-argument constructor reaches only AppCardPresenter; the one-argument
 * constructor leaves it null.
 */
package np.com.androidtv.cardPresenter

import android.content.Context
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import presenter.EpisodeCardPresenter
import hierarchy.HierarchyInfoCardPresenter
import app.launcher.card.AppCardPresenter
import app.launcher.card.CardEventListener
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import presenters.AdSliderPresenter
import presenters.ColorCardPresenter
import presenters.ImageCardPresenter

class CardPresenterSelector : PresenterSelector {
    /**
     * Cache for non-ad cards, filled by getPresenter and never cleared.
     */
    private val presenterByType = HashMap<Card.Type, Presenter>()
    /**
     * Cache for ad cards. An ad's weight and adsWidthOffset come from the first ad seen with that
     * description, and later ads with the same description reuse that presenter.
     */
    private val presenterByDescription = HashMap<String, Presenter>()
    private val context: Context
    private val appListener : CardEventListener?

    constructor(context: Context) {
        this.context = context
        appListener = null
    }

    constructor(context: Context, appListener : CardEventListener?) {
        this.context = context
        this.appListener = appListener
    }

    override fun getPresenter(item: Any?): Presenter? {
        if (item !is Card) {
            // Any item that is not a Card, null included, stops the row with this exception.
            throw RuntimeException(String.format("The PresenterSelector only supports data items of type '%s'", Card::class.java.name))
        }

        // Ads are looked up by description, every other card by its type.
        val card = item as Card
        var presenter = if (card.type == Card.Type.AD) {
            presenterByDescription[card.description]
        } else {
            presenterByType[card.type]
        }

        if (presenter == null) {
            when (card.type) {
                // A null weight falls back to 0.5f.
                Card.Type.AD -> presenter = AdSliderPresenter(context, card.weight ?: 0.5f, card.adsWidthOffset)
                Card.Type.HOME -> presenter = LocalImageCardPresenter()
                Card.Type.MOVIE_LISTING -> presenter = MovieListingCardPresenter(context, R.style.h)
                Card.Type.MOVIE_LISTING_HOVER -> presenter = MovieListingHoverCardPresenter(context, R.style.h)
                Card.Type.APP_LISTING, Card.Type.APP_FAVORITE_LISTING -> presenter = AppCardPresenter(context,appListener)
                Card.Type.MOVIE, Card.Type.MOVIE_BASE, Card.Type.MOVIE_COMPLETE, Card.Type.SQUARE_BIG, Card.Type.GRID_SQUARE, Card.Type.TV_SHOWS_LISTING, Card.Type.GAME -> {
                    // MOVIE and GAME keep the default style i, and each other type in this group
                    // gets its own style. For example, GRID_SQUARE becomes
                    // ImageCardPresenter(context, R.style.e).
                    var style = R.style.i
                    if (card.type == Card.Type.MOVIE_BASE) {
                        style = R.style.g
                    } else if (card.type == Card.Type.MOVIE_COMPLETE) {
                        style = R.style.h
                    } else if (card.type == Card.Type.SQUARE_BIG) {
                        style = R.style.l
                    } else if (card.type == Card.Type.GRID_SQUARE) {
                        style = R.style.e
                    } else if (card.type == Card.Type.TV_SHOWS_LISTING) {
                        style = R.style.m
                    }
                    presenter = ImageCardPresenter(context, style)
                }
                Card.Type.HIERARCHY_INFO_SMALL -> presenter = HierarchyInfoCardPresenter(context, R.style.k)
                Card.Type.HIERARCHY_INFO_BIG -> presenter = HierarchyInfoCardPresenter(context,R.style.b)
                Card.Type.TITLE_ICON -> presenter = MainImageFocusPresenter(context)
                Card.Type.EPISODE -> presenter = EpisodeCardPresenter(context)
                Card.Type.ZENOCX, Card.Type.SHOWS -> presenter = ShowCardPresenter(context)
                Card.Type.SHOWS_PORTRAIT -> presenter = CardBindingPresenter(context, R.style.j)
                Card.Type.ZENOCXMOVIE,Card.Type.MOVIES -> presenter = MovieCardPresenter(context)
                Card.Type.NOTIFICATION_ICON -> presenter = NotificationIconCardPresenter(context)
                Card.Type.BUBBLE_INDICATOR -> presenter = BubbleIndicatorCardPresenter(context)
                Card.Type.SHOW_MORE -> presenter = ColorCardPresenter(context)
                Card.Type.CONTINUE_WATCHING -> presenter = ContinueWatchingCardPresenter(context)
                Card.Type.CONTINUE_WATCHING_SHOW -> presenter = ContinueWatchingShowCardPresenter(context)
                else -> presenter = ImageCardPresenter(context)
            }
        }
        // This runs on cache hits too, writing the same presenter back under its key.
        if (card.type == Card.Type.AD) {
            // An ad with a null description is never cached, so each request for it builds a new
            // AdSliderPresenter.
            card.description?.let { presenterByDescription[it] = presenter!! }
        } else {
            presenterByType[card.type] = presenter!!
        }
        return presenter
    }
}
