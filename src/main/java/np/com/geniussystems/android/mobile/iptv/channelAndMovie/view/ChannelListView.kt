/*
 * Declares the view callbacks a channel list screen receives: completion, a possibly null channel
 * response, or an error code and message.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.view

import base.BaseCallback
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModelResponse

interface ChannelListView : BaseCallback {
    fun channelFetchComplete()
    fun channelList(response: ChannelModelResponse?)
    fun channelListError(code: Int?, message:String?)
}
