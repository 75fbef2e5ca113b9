/*
 * Holds the sign-up call's state for the form screen: submit raises the loading flag, hands the
 * request to SignupApi, and on callback publishes the result and lowers the flag. The fragment
 * observes both LiveData values and calls clearResult after handling a result so it is not handled
 * again.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupFormRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import signup.api.SignupApi

class DexSignupFormViewModel(private val signupManager: SignupApi) : ViewModel() {

    private val _result = MutableLiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>>()
    val result: LiveData<ApiResult<TaggedValue<SignupFormResponse>, APIError>> = _result

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    fun clearResult() {
        _result.value = null
    }

    fun submit(request: DexSignupFormRequest) {
        // postValue is used here and in the callback because it may be called off the main thread;
        // the values are applied later on the main thread.
        _loading.postValue(true)
        signupManager.submitDexSignupForm(request) { apiResult ->
            _result.postValue(apiResult)
            _loading.postValue(false)
        }
    }
}
