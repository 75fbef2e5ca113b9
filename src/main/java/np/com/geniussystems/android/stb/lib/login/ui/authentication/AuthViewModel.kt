/*
 * Runs two SDK requests in viewModelScope, a services lookup keyed by a serial and a login, and
 * publishes each outcome to its own LiveData. A login that returns data also marks the user as
 * authenticated in the default shared preferences.
 */
package np.com.geniussystems.android.stb.lib.login.ui.authentication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.auth.AuthPrefs
import app.errors.SdkConfig
import login.LoginModel
import kotlinx.coroutines.launch
import np.com.geniussystems.batabaran.response.Batabaran
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class AuthViewModel : ViewModel() {

    /**
     * Built when the ViewModel is constructed, so SdkConfig.context must already be set by then.
     */
    private val preferenceStore: AuthPrefs = AuthPrefs(
        PreferenceManager.getDefaultSharedPreferences(SdkConfig.context)
    )

    /**
     * Both results start as null, which means no request has finished yet; postValue lets the SDK
     * callbacks update them from any thread.
     */
    val loginResult = MutableLiveData<ApiResult<TaggedValue<LoginResponse>, APIError>?>(null)
    val btbnResult = MutableLiveData<ApiResult<TaggedValue<Batabaran>, APIError>?>(null)

    fun fetchBtbn(serial: String) {
        viewModelScope.launch {
            val initializer = SdkConfig.instance.createServicesModule()
            initializer.loadServices(serial, np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://service.example/")) { result ->
                btbnResult.postValue(result)
            }
        }
    }

    fun login(loginModel: LoginModel) {
        viewModelScope.launch {
            val authApi = SdkConfig.instance.createAuthModule()
            authApi.login(loginModel) { result ->
                loginResult.postValue(result)

                // The result is posted before this flag is saved, and a login without data leaves
                // the stored state untouched.
                if (result.hasData()) {
                    preferenceStore.markAuthenticated()
                }
            }
        }
    }
}
