/*
 * Builds the forgot-password view model, passing it the repository the factory was created with.
 * Any other requested class makes the factory throw IllegalArgumentException.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.password.ResetPasswordRepository
import np.com.geniussystems.android.stb.lib.login.ui.forgotpassword.DexForgotPasswordViewModel

/**
 * Builds the forgot-password screen's view model around the SDK's reset-password API.
 */
class ViewModelFactory(private val forgotPasswordApi: ResetPasswordRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of that view model, and such a
        // request gets this same kind of instance.
        if (modelClass.isAssignableFrom(DexForgotPasswordViewModel::class.java)) {
            return DexForgotPasswordViewModel(forgotPasswordApi) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
