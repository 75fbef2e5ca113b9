package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import signup.api.SignupApi

/**
 * ViewModel for the signup form screen.
 * Handles form submission and result state.
 */
class SignupFormViewModel(
    private val signupManager: SignupApi
) : ViewModel() {

    /**
     * Nullable so clearResult can reset it after a result has been handled.
     */
    private val mutableSignupResult = MutableLiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>?>()
    
    /**
     * Signup result from API. Observe this to handle success/error.
     */
    val signupResult: LiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>?> = mutableSignupResult

    private val mutableLoading = MutableLiveData(false)
    
    /**
     * Loading state. True when signup request is in progress.
     */
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Submit the signup form.
     * @param request The signup form data
     */
    fun submitSignup(request: SignupFormRequest) {
        mutableLoading.postValue(true)
        
        // The callback thread is not fixed here, so onSignupResult uses postValue.
        signupManager.submitSignupForm(request) { result ->
            onSignupResult(result)
        }
    }

    /**
     * Clear the result after it has been handled.
     */
    fun clearResult() {
        // setValue must run on the main thread. It does here because the fragment's observer calls
        // it, and the change applies immediately.
        mutableSignupResult.value = null
    }

    private fun onSignupResult(result: ApiResult<TaggedValue<SignupFormResponse>, APIError>) {
        // postValue delivers on the main thread. Several posts made before delivery collapse into
        // the last one.
        mutableSignupResult.postValue(result)
        mutableLoading.postValue(false)
    }
}
