/*
 * Returns a new DexSignupEmailVerifyViewModel wrapping the given SignupApi whatever class is
 * requested, relying on an unchecked cast.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import signup.api.SignupApi

class DexSignupEmailVerifyViewModelFactory(
    private val signupManager: SignupApi,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        @Suppress("UNCHECKED_CAST")
        DexSignupEmailVerifyViewModel(signupManager) as T
}
