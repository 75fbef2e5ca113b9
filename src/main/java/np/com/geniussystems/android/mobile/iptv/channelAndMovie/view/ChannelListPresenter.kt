/*
 * Declares the presenter contract for fetching channels and requesting a nimble token.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.view

interface ChannelListPresenter {
    fun fetchChannels(categoryId: Int, nimbleTokenId: String, serviceId: String, isShow: Boolean)
    fun requestNimbleToken(callback: NimbleTokenCallback)
}
