package cards

import np.com.geniussystems.tv.service.purchaselib.cards.models.Card

/**
 * A titled group of cards: one row of a package or service list.
 */
class CardGroup {
    var title: String? = null

    var cards: List<Card> = emptyList()

    /** The row header; the same value as the title. */
    var headerName: String?
        get() = title
        set(value) {
            title = value
        }

    @JvmName("assignTitle")
    fun setTitle(title: String?) {
        this.title = title
    }

    @JvmName("assignCards")
    fun setCards(cards: List<Card>) {
        this.cards = cards
    }
}
