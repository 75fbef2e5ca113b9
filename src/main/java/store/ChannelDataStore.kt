package store

import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModelResponse

/**
 * Process-wide channel list (the last channel-list response) and a tick that changes whenever the
 * favourite or recent records change, so Live TV rebuilds those two categories.
 */
object ChannelDataStore {
    private val channels = MutableLiveData<ChannelModelResponse>()
    private val tick = MutableLiveData<Long>()

    fun channelResponse(): MutableLiveData<ChannelModelResponse> = channels
    fun getChannelLiveData(): MutableLiveData<ChannelModelResponse> = channels
    fun responseData(): MutableLiveData<ChannelModelResponse> = channels

    fun tickData(): MutableLiveData<Long> = tick
    fun getFavouriteLiveData(): MutableLiveData<Long> = tick
    val liveData: MutableLiveData<Long> get() = tick
}
