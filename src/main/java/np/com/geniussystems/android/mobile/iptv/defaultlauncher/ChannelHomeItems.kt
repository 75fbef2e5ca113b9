/*
 * Wraps one channel and its cards as a dashboard row of type CATEGORY_ITEM. The position is stored
 * but has no getter.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import np.com.androidtv.ui.update.DashboardAdapter
import np.com.androidtv.utils.Card

data class ChannelHomeItems(
    private var channel: ChannelData?,
    private var cards: List<Card>,
    private var position: Int
) : DashboardAdapter.CardItem {
    override val itemType: Card.Type = Card.Type.CATEGORY_ITEM

    fun getChannel(): ChannelData? {
        return channel
    }

    fun getCards(): List<Card> {
        return cards
    }

}
