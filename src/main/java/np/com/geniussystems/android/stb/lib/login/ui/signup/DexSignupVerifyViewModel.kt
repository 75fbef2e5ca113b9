/*
 * Runs the verify and resend calls on SignupApi for the fragment and publishes their outcomes as
 * LiveData. Each call sets loading to true first; the callback then posts the result and after it
 * clears loading.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupResendRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupValidateRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import signup.api.SignupApi

class DexSignupVerifyViewModel(
    private val signupManager: SignupApi
) : ViewModel() {

    /**
     * The mutable holders stay private and are exposed read-only, so only this class publishes
     * values.
     */
    private val _loginResult = MutableLiveData<ApiResult<TaggedValue<LoginResponse>, APIError>>()
    val loginResult: LiveData<ApiResult<TaggedValue<LoginResponse>, APIError>> = _loginResult

    private val _signupFormResult = MutableLiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>>()
    val signupFormResult: LiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>> = _signupFormResult

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * postValue is used, so the callback may arrive on any thread.
     */
    fun validateSignup(request: DexSignupValidateRequest) {
        _loading.postValue(true)
        signupManager.validateDexSignupForm(request) { wrapper ->
            _loginResult.postValue(wrapper)
            _loading.postValue(false)
        }
    }

    fun resendCode(request: DexSignupResendRequest) {
        _loading.postValue(true)
        signupManager.resendDexSignupForm(request) { wrapper ->
            _signupFormResult.postValue(wrapper)
            _loading.postValue(false)
        }
    }
}
