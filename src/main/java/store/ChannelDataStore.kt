package store

import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModelResponse

/**
 * Holds the last channel list for the whole process, so that every screen observing it sees the
 * same answer.
 */
object ChannelDataStore {
    private val channelResponse = MutableLiveData<ChannelModelResponse>()

    fun channelResponse(): MutableLiveData<ChannelModelResponse> = channelResponse
}
