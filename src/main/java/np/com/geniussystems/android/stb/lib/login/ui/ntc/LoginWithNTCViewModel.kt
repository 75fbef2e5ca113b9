/*
 * Holds the result of an NT status check for a mobile number as observable LiveData. checkStatus
 * starts a request through the SDK's AuthApi, the callback posts whatever ApiResult it delivers
 * into status, and the UI reads status through getStatus.
 */
package np.com.geniussystems.android.stb.lib.login.ui.ntc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthApi
import kotlinx.coroutines.launch
import np.com.geniussystems.library.client_sdk_android.model.ntcLogin.NTStatusCheckResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import app.errors.SdkConfig

class LoginWithNTCViewModel : ViewModel() {

    private val status = MutableLiveData<ApiResult<TaggedValue<NTStatusCheckResponse>, APIError>>()

    fun getStatus(): MutableLiveData<ApiResult<TaggedValue<NTStatusCheckResponse>, APIError>> {
        return status
    }

    fun checkStatus(ntcMobile: String) {
        viewModelScope.launch {
            val manager: AuthApi = SdkConfig.getInstance().getAuthApi()
            // postValue lets the callback deliver from any thread. If several results arrive in
            // quick succession, observers may see only the last one.
            manager.checkNtStatus(ntcMobile) { result ->
                status.postValue(result)
            }
        }
    }

}
