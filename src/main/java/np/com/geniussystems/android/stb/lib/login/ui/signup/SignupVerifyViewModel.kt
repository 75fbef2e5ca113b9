/*
 * Runs the two signup API calls for the verification screen and exposes their results, plus a busy
 * flag, as LiveData. Each call sets loading to true, and its callback posts the result and then
 * sets loading back to false.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupResendRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupValidateRequest
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import signup.api.SignupApi

class SignupVerifyViewModel (
    private val signupManager: SignupApi,
): ViewModel()  {

    /**
     * Filled only by validate; the fragment treats a success here as a completed login.
     */
    private val mutableLoginResult = MutableLiveData<ApiResult<TaggedValue<LoginResponse>, APIError>>()
    val loginResult: LiveData<ApiResult<TaggedValue<LoginResponse>, APIError>> = mutableLoginResult

    /**
     * Filled only by resendCode.
     */
    private val mutableSignupForm = MutableLiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>>()
    val signupForm: LiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>> = mutableSignupForm

    /**
     * Both calls share this one flag, so when calls overlap, the first to finish clears it.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    fun resendCode(request: SignupResendRequest) {
        // postValue lets the callbacks below run on any thread; observers receive the values on
        // the main thread.
        mutableLoading.postValue(true)

        signupManager.resendSignupForm(request) { result ->
            mutableSignupForm.postValue(result)
            mutableLoading.postValue(false)
        }
    }

    fun validate(request: SignupValidateRequest) {
        mutableLoading.postValue(true)

        signupManager.validateSignupForm(request) { result ->
            mutableLoginResult.postValue(result)
            mutableLoading.postValue(false)
        }
    }

}
