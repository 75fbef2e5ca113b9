/*
 * Holds view state for channel selection: a click event taken from ChannelClickRepo, a selected
 * EPG exposed read-only, a privately kept channel and index, a loading flag and an auto-hide
 * delay.
 */
package np.com.androidtv.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import np.com.androidtv.viewModel.model.ChannelClickModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelEpgModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import store.ChannelClickRepo

class ChannelClickViewModel : ViewModel() {

    val clickEvent: SingleEventLiveData<ChannelClickModel> = ChannelClickRepo.get()
    /**
     * This class never reads or changes it; callers must set and reset it themselves.
     */
    var clickHandled = false

    private val mutableEpg = MutableLiveData<ChannelEpgModel>()
    val epg : LiveData<ChannelEpgModel> = mutableEpg

    private val channelData = MutableLiveData<ChannelModel>()
    private val channelIndexData = MutableLiveData<Int>()

    /**
     * Same object as channelIndexData, so selectChannelIndex writes land in channelIndexData.
     */
    private val channelIndex : MutableLiveData<Int> = channelIndexData

    val loading : MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * resetAutoHideDelay restores this same starting value of 10000, so the two literals must
     * change together.
     */
    var autoHideDelay = 10000L
    fun resetLoading() {
        loading.value = false
    }

    fun resetAutoHideDelay() {
        autoHideDelay = 10000L
    }

    fun selectChannelIndex(index: Int) {
        channelIndex.value = index
    }

    fun selectChannel(channelModel: ChannelModel) {
        channelData.value = channelModel
    }

    fun selectEpg(channelEpgModel: ChannelEpgModel) {
        mutableEpg.value = channelEpgModel
    }
}
