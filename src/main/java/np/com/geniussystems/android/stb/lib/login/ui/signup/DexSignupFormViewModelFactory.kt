/*
 * Creates a DexSignupFormViewModel holding the given SignupApi when the requested class is
 * assignable from it; any other requested class gets an IllegalArgumentException instead of a
 * cast.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import signup.api.SignupApi

class DexSignupFormViewModelFactory(
    private val signupManager: SignupApi,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DexSignupFormViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DexSignupFormViewModel(signupManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
