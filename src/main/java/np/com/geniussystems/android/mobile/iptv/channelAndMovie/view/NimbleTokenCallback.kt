/*
 * Delivers a fetched NimbleToken to the caller that requested it.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.view

interface NimbleTokenCallback {
    fun onTokenReceived(nimbleToken: np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken)
}
