/*
 * Turns one category's program items into cards and inserts them as a new channel row in the home
 * adapter, just before its last row. The channel order is then saved and the adapter is told about
 * the new row. It returns the adapter, or null if there is none, when the category has items, and
 * Unit when it has none.
 */
package np.com.androidtv.ui.update

import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelAndProgramItems
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.ChannelHomeItems

internal fun NewDesignFragment.addChannelSectionBody(
    category: ChannelAndProgramItems,
    fragment: NewDesignFragment
): Any? {
    // An empty category builds nothing, touches no adapter and falls through to return Unit.
    if (category.listItems.isNotEmpty()) {
        val subCards = arrayListOf<Card>()
        for (data in category.listItems) {
            // the card shape depends on the program's service type
            when (data.service) {
                1 -> subCards.add(CardFactory.programDataToCard(row = data, cardType = Card.Type.ASPECT_RATIO_3_2, extra = data.logo))
                2 -> subCards.add(CardFactory.programDataToCard(row = data, cardType = Card.Type.ASPECT_RATIO_4_3, extra = data.logo))
                // Only service 3 passes the category name, and it uses an empty string when the
                // category's list or its category is null.
                3 -> subCards.add(CardFactory.programDataToCard(row = data, cardType = Card.Type.ASPECT_RATIO_1_1, extra = data.logo, category = category.list?.category ?: ""))
                4 -> subCards.add(CardFactory.programDataToCard(row = data, cardType = Card.Type.ASPECT_RATIO_2_3, extra = data.logo))
                5 -> subCards.add(CardFactory.programDataToCard(row = data, cardType = Card.Type.ASPECT_RATIO_3_5, extra = data.logo))
                // Service 10 gives a bare customization card that carries only the item id, with
                // no title, image or logo.
                10 ->{
                    val customizeCard = Card()
                    customizeCard.id = data.id.toString()
                    customizeCard.type = Card.Type.CHANNEL_CUSTOMIZATION
                    customizeCard.itemType = Card.Type.CHANNEL_CUSTOMIZATION
                    subCards.add(customizeCard)
                }
                else -> {
                    // Any service value not matched above, 0 included, falls back to a 16:9 card.
                    val subCard = CardFactory.programDataToCard(row = data, cardType = Card.Type.ASPECT_RATIO_16_9, extra = data.logo)
                    subCards.add(subCard)
                }
            }
        }
        // With no adapter the result is null and no row is added. If category.list is null, the
        // adapter is returned unchanged and the built cards are dropped.
        return getHomeAdapter()?.apply {
            category.list?.let { channel ->
                val insertPosition = items.size - 1
                // Inserting at size minus one keeps the existing last row last. With four rows,
                // for example, the new row takes index 3 and the old last row moves to index 4.
                this.items.add(
                    insertPosition, ChannelHomeItems(
                        channel, subCards, 0
                    )
                )
                // The save runs after the insert, so the saved order includes the new row. Every
                // adapter item is cast to ChannelHomeItems, so the adapter must hold only that
                // type.
                runSaveChannelOrder(
                    fragment,
                    getHomeAdapter()?.items?.map { it as ChannelHomeItems }?.toList() ?: arrayListOf()
                )
                // The notification uses the same index the row was inserted at.
                notifyItemInserted(insertPosition)
            }

        }
    }
    return Unit
}
