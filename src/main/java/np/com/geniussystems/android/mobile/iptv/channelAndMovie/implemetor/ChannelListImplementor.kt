/*
 * Presenter that fetches channel lists and Nimble tokens through the SDK and routes each API
 * result to the attached view and to shared LiveData stores. A successful channel page goes to the
 * view and into ChannelDataStore; an error clears the store and reports its status and message.
 * Token results reach the caller's callback only on success. NimbleRepo's LiveData receives the
 * token, an empty token or null.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.implemetor

import androidx.lifecycle.MutableLiveData
import store.ChannelDataStore
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.view.ChannelListPresenter
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.view.ChannelListView
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.view.NimbleTokenCallback
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleError
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleRepo
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModelResponse
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelResponseWithMessage
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import app.errors.SdkConfig

class ChannelListImplementor(private var view: ChannelListView? = null) : ChannelListPresenter {

    private fun handleChannelResponse(
        isLastPage: Boolean,
        response: ApiResult<TaggedValue<ChannelResponseWithMessage>, APIError>
    ) {
        // Only a result with data and status 200 counts as success; data with any other status and
        // no error falls through both branches and changes nothing.
        if (response.hasData() && response.getData()!!.status == 200) {

            view?.apply {
                channelList(response.getData()!!.value.channelModelResponse)
                // channelFetchComplete fires only when the caller marks this page as the last one.
                if (isLastPage) channelFetchComplete()
            }

            // Update live data store
            val liveData: MutableLiveData<ChannelModelResponse>? = ChannelDataStore.getChannelLiveData()
            // LiveData's value setter must run on the main thread, so the SDK callback has to
            // arrive there.
            liveData?.value = response.getData()!!.value.channelModelResponse
        }

        else if (response.hasError()) {
            val liveData: MutableLiveData<ChannelModelResponse>? = ChannelDataStore.getChannelLiveData()
            liveData?.value = null
            view?.channelListError(response.getError()!!.statusCode, response.getError()!!.message)
        }
    }





    override fun fetchChannels(page: Int, subscriberId: String, serial: String, isLastPage: Boolean) {
        SdkConfig.getInstance().getChannelApi().fetchChannelList(page, subscriberId, serial) { response ->
            handleChannelResponse(isLastPage, response)
        }
    }

    override fun requestNimbleToken( callback: NimbleTokenCallback) {
        SdkConfig.getInstance().getNimbleApi().fetchNimbleToken { response ->
            handleNimbleTokenResponse( callback, response)
        }
    }

    private fun handleNimbleTokenResponse(
        callback: NimbleTokenCallback?,
        response: ApiResult<TaggedValue<NimbleToken>, APIError>
    ) {
        if (response.hasData() && response.getData()!!.status == 200) {
            callback?.onTokenReceived(response.getData()!!.value)
            NimbleRepo.tokenLiveData?.value = response.getData()!!.value
        } else {
            val error = response.getError()
            if (error != null) {
                NimbleRepo.errorLiveData.value =
                    NimbleError(error.statusCode, error.message)
            }
            // A 402 error posts an empty NimbleToken instead of null, so observers can tell that
            // status from other failures; when there is no error object, null is posted and
            // errorLiveData stays unchanged.
            if(error?.statusCode == 402) {
                NimbleRepo.tokenLiveData?.value = NimbleToken()
            } else {
                NimbleRepo.tokenLiveData?.value = null
            }
        }
    }

}
