/*
 * Builds SignupFormViewModel with a SignupApi for a viewModels delegate, because that view model
 * takes the API as a constructor argument.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import signup.api.SignupApi

/**
 * Factory that creates [SignupFormViewModel] with the given signup manager.
 */
class SignupFormViewModelFactory(
    private val signupManager: SignupApi
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts SignupFormViewModel or a supertype of it; any other requested class throws.
        if (modelClass.isAssignableFrom(SignupFormViewModel::class.java)) {
            return SignupFormViewModel(signupManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
