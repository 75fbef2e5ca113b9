/*
 * Receives the outcome of favourite add and remove requests made through ParseImplementor, with
 * the channel involved and an optional message.
 */
package np.com.geniussystems.android.mobile.iptv.parseapi.presenter

import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel

interface ParseCallBack {
    fun onResult(channelModel: ChannelModel, isFavourite: Boolean,   isError: Boolean, message: String?)
}
