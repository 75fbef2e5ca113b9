/*
 * Builds a SignupVerifyViewModel around the given SignupApi when the requested class is assignable
 * from it. Any other class gets an IllegalArgumentException. The fragment passes this factory to
 * its viewModels delegate.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import signup.api.SignupApi

/**
 * Factory for creating [SignupVerifyViewModel] instances
 */
class SignupVerifyViewModelFactory(
    private val signupManager: SignupApi,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SignupVerifyViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SignupVerifyViewModel(signupManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
