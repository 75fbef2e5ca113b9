/*
 * Runs two phone-login requests, an OTP request and a subscriber lookup by phone number, and
 * exposes each result through its own LiveData. Each start method launches in viewModelScope, gets
 * an auth API from SdkConfig and posts the callback's ApiResult to the matching field. That result
 * holds either a tagged value or an APIError, and a screen reads it through the paired getter.
 */
package np.com.geniussystems.android.stb.lib.login.ui.phonenumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors.SdkConfig
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.lib.login.utils.SingleEventLiveData
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.PhoneOtpRequestModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.PhoneOtpResponseModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.SubscriberInfoFromPhone
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class LoginWithPhoneViewModel: ViewModel() {

    /**
     * Results of getSubscriberDetailFromPhone; getOtp writes only to otpResponse, so the two flows
     * never share a value.
     */
    private val subscriberInfo = SingleEventLiveData<ApiResult<TaggedValue<List<SubscriberInfoFromPhone>>, APIError>>()
    private val otpResponse = SingleEventLiveData<ApiResult<TaggedValue<PhoneOtpResponseModel>, APIError>>()

    fun getOtp(phoneOtpRequestModel: PhoneOtpRequestModel) {
        viewModelScope.launch {
            SdkConfig.getInstance()
                .createAuthApi()
                .requestMobileLoginOtp(phoneOtpRequestModel) { response ->
                    getOtpResponse().postValue(response)
                }
        }
    }

    fun getOtpResponse(): SingleEventLiveData<ApiResult<TaggedValue<PhoneOtpResponseModel>, APIError>> {
        return otpResponse
    }

    fun getSubscriberDetailFromPhone(phoneNumber: String) {
        viewModelScope.launch {
            SdkConfig.getInstance()
                .createAuthApi()
                .fetchSubscriberInfoFromPhone(phoneNumber) { response ->
                    getSubscriberInfo().postValue(response)
                }
        }
    }

    fun getSubscriberInfo(): SingleEventLiveData<ApiResult<TaggedValue<List<SubscriberInfoFromPhone>>, APIError>> {
        return subscriberInfo
    }
}
