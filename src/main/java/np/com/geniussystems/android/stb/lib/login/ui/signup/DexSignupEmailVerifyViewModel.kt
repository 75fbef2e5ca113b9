/*
 * Exposes the signup manager's send-code and verify-code calls as LiveData for the email
 * verification screen. Each call sets loading to true, and its callback posts the ApiResult and
 * then sets loading back to false. postValue lets those callbacks run on any thread. Results are
 * kept, so an observer attached later still receives the last one.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import signup.api.SignupApi
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpValidateRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class DexSignupEmailVerifyViewModel(
    private val signupManager: SignupApi
) : ViewModel() {

    /**
     * Starts with no value, so observers first see null until a send completes.
     */
    private val _otpRequestResult = MutableLiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>?>()
    val otpRequestResult: LiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>?> = _otpRequestResult

    private val _verifyResult = MutableLiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>?>()
    val verifyResult: LiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>?> = _verifyResult

    /**
     * Starts false, so the buttons begin enabled.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    fun requestOtp(request: DexSignupEmailOtpRequest) {
        _loading.postValue(true)
        // The result is posted before loading is reset to false.
        signupManager.sendEmailOtp(request) { result ->
            _otpRequestResult.postValue(result)
            _loading.postValue(false)
        }
    }

    fun validateOtp(request: DexSignupEmailOtpValidateRequest) {
        _loading.postValue(true)
        // Works like requestOtp but fills the separate verifyResult stream.
        signupManager.validateEmailOtp(request) { result ->
            _verifyResult.postValue(result)
            _loading.postValue(false)
        }
    }
}
