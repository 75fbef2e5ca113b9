/*
 * Exposes the nimble token and error LiveData to UI owners. Both fields point at the single
 * NimbleRepo instances, so every NimbleViewModel sees the same values and posted data outlives any
 * one ViewModel.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken

class NimbleViewModel : ViewModel() {
    val tokenLiveData: MutableLiveData<NimbleToken> = NimbleRepo.tokenLiveData
    val errorLiveData: MutableLiveData<NimbleError> = NimbleRepo.errorLiveData
}
