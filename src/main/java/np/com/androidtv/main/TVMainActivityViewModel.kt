/*
 * Holds the TV main screen's state in LiveData and a StateFlow: where the notification sits, the
 * screen idle setting fetched through the shared SDK API, and a network-event signal. The screen
 * idle setting arrives through an SDK callback, which writes the LiveData only on a successful
 * response. Network monitoring registers a connectivity callback in startNetworkMonitoring and
 * removes it in stopNetworkMonitoring, and the flow changes once per connectivity event.
 */
package np.com.androidtv.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.errors.SdkConfig
import kotlinx.coroutines.flow.MutableStateFlow
import np.com.geniussystems.library.client_sdk_android.model.displayname.DisplayNameResponse
import np.com.geniussystems.library.client_sdk_android.model.popupmessage.PopupDisplayData
import np.com.geniussystems.library.client_sdk_android.model.popupmessage.PopupMessageModel
import np.com.geniussystems.library.client_sdk_android.model.screenidlesetting.ScreenIdleSetting
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class TVMainActivityViewModel: ViewModel() {

    /**
     * Starts from the default model (row 0, no notification), so the !! in the setters cannot
     * fail. Each setter replaces the whole value with a copy, and setValue must run on the main
     * thread.
     */
    private val uiState = MutableLiveData(NotificationUiStateModel())
    private val uiStateLiveData by lazy { uiState }

    fun getUiState(): LiveData<NotificationUiStateModel> = uiStateLiveData

    fun setHomeRowPosition(position: Int) {
        uiState.value = uiState.value!!.copy(homeRowPosition = position)
    }

    fun showNotification() {
        uiState.value = uiState.value!!.copy(isThereNotification = true)
    }

    fun hideNotification() {
        uiState.value = uiState.value!!.copy(isThereNotification = false)
    }

    private val screenIdleSettingLiveData by lazy { MutableLiveData<ScreenIdleSetting>() }
    val screenIdleSettingState by lazy { screenIdleSettingLiveData }
    fun getScreenIdleSetting(): LiveData<ScreenIdleSetting> = screenIdleSettingState

    fun fetchScreenIdleSetting() {
        val api = SdkConfig.instance.api
        api.fetchScreenIdleSetting { response -> handleScreenIdleResponse(response) }
    }

    /**
     * Publishes the setting only when data is present and the status is 200. Any other response,
     * or an exception while reading it, leaves the previous value in place and only prints the
     * stack trace.
     */
    private fun handleScreenIdleResponse(response: ApiResult<TaggedValue<ScreenIdleSetting>, APIError>) {
        try {
            if (response.hasData() && response.data.status == 200) {
                screenIdleSettingLiveData.value = response.data.value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //popupmessage model
    private val popupMessageLiveData by lazy { MutableLiveData<PopupMessageModel>() }
    val popupMessageState by lazy { popupMessageLiveData }

    // LiveData for popup display
    private val popupDisplayData = MutableLiveData<PopupDisplayData?>()
    val popupDisplay: LiveData<PopupDisplayData?> = popupDisplayData

    private val displayNameLiveData by lazy { MutableLiveData<DisplayNameResponse>() }
    val displayNameState by lazy { displayNameLiveData }

    // NETWORK FLOW
    private val networkAvailableFlow by lazy { MutableStateFlow(true) }

    val networkStateFlow by lazy { networkAvailableFlow }

    private var connectivityManager: ConnectivityManager? = null

    /**
     * Each callback inverts the flag instead of writing true or false, so the value marks that a
     * connectivity event happened, not whether a network is up. Starting from true, onAvailable
     * gives false and a following onLost gives true again. Flipping makes every event a new value,
     * which StateFlow would otherwise drop when it equals the current one.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            networkAvailableFlow.value = !networkAvailableFlow.value
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            networkAvailableFlow.value = !networkAvailableFlow.value
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            networkAvailableFlow.value = !networkAvailableFlow.value
        }
    }

    /**
     * Registers with a default NetworkRequest. The callback stays registered until
     * stopNetworkMonitoring runs, since onCleared only drops the manager reference.
     */
    fun startNetworkMonitoring(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        connectivityManager?.registerNetworkCallback(builder.build(), networkCallback)
    }

    fun stopNetworkMonitoring() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    override fun onCleared() {
        super.onCleared()
        connectivityManager = null
    }

}
