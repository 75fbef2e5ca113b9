/*
 * Builds DexSignupVerifyViewModel with a SignupApi for the fragment's viewModels delegate, because
 * the view model has no no-argument constructor.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import signup.api.SignupApi

/**
 * Factory that creates [DexSignupVerifyViewModel] with the given signup manager.
 */
class DexSignupVerifyViewModelFactory(
    private val signupManager: SignupApi
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts a request for DexSignupVerifyViewModel or any of its supertypes; any other
        // class throws.
        if (modelClass.isAssignableFrom(DexSignupVerifyViewModel::class.java)) {
            return DexSignupVerifyViewModel(signupManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
