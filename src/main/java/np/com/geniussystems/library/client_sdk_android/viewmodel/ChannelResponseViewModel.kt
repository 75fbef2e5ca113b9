/*
 * Exposes the MutableLiveData from ChannelDataStore.channelResponse() to UI observers and holds no
 * state of its own.
 */
package np.com.geniussystems.library.client_sdk_android.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModelResponse

import store.ChannelDataStore

class ChannelResponseViewModel : ViewModel() {

    val response: MutableLiveData<ChannelModelResponse> = ChannelDataStore.channelResponse()
}
