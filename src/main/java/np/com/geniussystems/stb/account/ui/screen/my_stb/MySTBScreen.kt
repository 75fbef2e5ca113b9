/*
 * Shows the subscriber's set-top boxes as a vertical list of device items. Subscriber detail comes
 * from the activity-scoped AppViewModel, and each user STB is mapped to a DeviceInfo and stored in
 * MySTBScreenViewModel. The devices and focusRequesters flows of that view model then drive the
 * LazyColumn. Both a back press and a left D-pad press open AppViewModel's dialog.
 */
package np.com.geniussystems.stb.account.ui.screen.my_stb

import android.view.KeyEvent

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import app.ui.devices.DeviceItem
import dimens.scaledDp

import np.com.geniussystems.stb.account.model.DeviceInfo
import np.com.geniussystems.stb.account.ui.AppViewModel
import np.com.geniussystems.stb.account.ui.screen.my_stb.view_model.MySTBScreenViewModel

@Composable
fun MySTBScreen(
    modifier: Modifier,
) {
    val context = LocalContext.current
    val activity = context as ComponentActivity
    // Using the activity as the store owner gives this screen the same AppViewModel instance as
    // the rest of that activity.
    val appViewModel: AppViewModel = hiltViewModel(context as ViewModelStoreOwner)
    val mySTBScreenViewModel: MySTBScreenViewModel = viewModel()

    val subscriberDetail = appViewModel.subscriberDetailFlow.collectAsState()
    val devices = mySTBScreenViewModel.devices.collectAsState()

    // Runs again each time the subscriber detail changes. A null detail or null userStbs leaves
    // the previous device list in place, and missing serial, label or status values become empty
    // strings.
    LaunchedEffect(subscriberDetail.value) {
        subscriberDetail.value?.userStbs?.let { stbs ->
            val deviceList = stbs.map { stbData ->
                DeviceInfo(
                    deviceId = stbData.stb?.serial.orEmpty(),
                    deviceType = stbData.stbLabel.orEmpty(),
                    status = stbData.stb?.status.orEmpty()
                )
            }
            mySTBScreenViewModel.setDevices(deviceList)
        }
    }

    BackHandler(onBack = {
        appViewModel.showDialog()
    })

    // Observe the focusRequesters list from the ViewModel.
    val focusRequesters = mySTBScreenViewModel.focusRequesters.collectAsState().value

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .onKeyEvent { keyEvent ->
                if (keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    when (keyEvent.nativeKeyEvent.keyCode) {
                        // Returning true consumes the left key-down, so focus does not move. Other
                        // keys, and key-up events, return false and pass on.
                        KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                            appViewModel.showDialog()
                            true
                        }

                        else -> false
                    }
                } else {
                    false
                }
            },
        contentPadding = PaddingValues(
            top = scaledDp(96), bottom = scaledDp(16),
        ),
        verticalArrangement = Arrangement.spacedBy(scaledDp(16))
    ) {
        itemsIndexed(devices.value) { index, device ->
            // Get the focus requester for the current device by index or null if it doesn't exist.
            val focusRequester = focusRequesters.getOrNull(index)
            // Devices beyond the requester list get a plain Modifier. For example, with three
            // devices and two requesters, index 2 has no focus requester.
            val modifierWithFocus = focusRequester?.let { req ->
                Modifier.focusRequester(req)
            } ?: Modifier

            DeviceItem(
                modifier = Modifier.then(modifierWithFocus),
                deviceInfo = device
            )
        }
    }
}
