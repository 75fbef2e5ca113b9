/*
 * Keeps a list of devices and a same-length list of focus requesters, both exposed as read-only
 * StateFlows. setDevices replaces both together, so the requester at index i belongs to the device
 * at index i.
 */
package np.com.geniussystems.stb.account.ui.screen.my_stb.view_model

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import np.com.geniussystems.stb.account.model.DeviceInfo

@HiltViewModel
class MySTBScreenViewModel @Inject constructor() :
    ViewModel() {

    private val _devices = MutableStateFlow<List<DeviceInfo>>(emptyList())
    val devices: StateFlow<List<DeviceInfo>> = _devices

    private val _focusRequesters = MutableStateFlow<List<FocusRequester>>(emptyList())
    val focusRequesters: StateFlow<List<FocusRequester>> = _focusRequesters


    // One focus requester per device entry
    fun setDevices(list: List<DeviceInfo>) {
        _devices.value = list
        // Requesters are rebuilt on every call, so ones handed out for an earlier list are no
        // longer in the published list.
        _focusRequesters.value= List(list.size){
            FocusRequester()
        }
    }


}
