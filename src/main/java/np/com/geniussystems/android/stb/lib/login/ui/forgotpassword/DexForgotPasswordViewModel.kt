/*
 * Sends a password-reset request for an email through the injected repository and exposes its
 * outcome and a loading flag as read-only LiveData.
 */
package np.com.geniussystems.android.stb.lib.login.ui.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.password.ResetPasswordRepository
import np.com.geniussystems.library.client_sdk_android.model.forgotpassword.ResetPasswordRequest
import np.com.geniussystems.library.client_sdk_android.model.forgotpassword.ResetPasswordResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class DexForgotPasswordViewModel(
    private val forgotPasswordManager: ResetPasswordRepository
) : ViewModel() {

    /**
     * Holds no value until a reset finishes; clearResult sets it back to null so an observer can
     * drop an outcome it has already shown.
     */
    private val mutableResetResult = MutableLiveData<ApiResult<TaggedValue<ResetPasswordResponse>, APIError>?>()
    val resetResult: LiveData<ApiResult<TaggedValue<ResetPasswordResponse>, APIError>?> = mutableResetResult

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    fun clearResult() {
        mutableResetResult.value = null
    }

    fun requestPasswordReset(email: String) {
        // Set with value, so this call must come from the main thread; the callback below uses
        // postValue instead.
        mutableLoading.value = true
        forgotPasswordManager.resetPassword2(
            ResetPasswordRequest(email)
        ) { result ->
            mutableResetResult.postValue(result)
            // Loading drops to false in the same callback, only after the result has been posted.
            mutableLoading.postValue(false)
        }
    }
}
