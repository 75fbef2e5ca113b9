/*
 * Requests a one-time code for a mobile number and exposes the answer to the login screen.
 * requestOtp launches a coroutine in viewModelScope that calls the auth API obtained from
 * SdkConfig. The listener publishes the result through otpResult, which the fragment observes.
 */
package np.com.geniussystems.android.stb.lib.login.ui.ncell

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.errors.SdkConfig
import app.ncell.MobileNumber

import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.OtpRequestModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class LoginWithNcellViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    // Observer for OTP result
    val otpResult = MutableLiveData<ApiResult<TaggedValue<OtpRequestModel>, APIError>>()

    fun requestOtp(ncellMobile: MobileNumber) {
        viewModelScope.launch {
            val authApi = SdkConfig.getDeviceModel().getAuthApi()
            // postValue hands the result to the main thread, so observers receive it whichever
            // thread the listener runs on.
            authApi.requestOtp(
                mobile = ncellMobile.mobile.toString() ,
                listener = { result ->
                    otpResult.postValue(result)
                }
            )
        }
    }


}
