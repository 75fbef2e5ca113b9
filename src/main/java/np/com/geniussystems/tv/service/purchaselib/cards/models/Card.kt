package np.com.geniussystems.tv.service.purchaselib.cards.models

import java.io.Serializable

/** A card of the purchase screens' rows; its type picks the presenter. */
open class Card : Serializable {
    var id: Int = 0
    var cardIndex: Int = 0
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var type: Type? = null

    enum class Type { PACKAGE_LISTING, VIDEO_GRID, MOVIE_LISTING }
}
