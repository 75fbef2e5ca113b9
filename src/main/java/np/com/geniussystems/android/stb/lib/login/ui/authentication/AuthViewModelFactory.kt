/*
 * Supplies AuthViewModel to a saved-state ViewModel provider; the key, the saved-state handle and
 * the default arguments are not passed into the ViewModel.
 */
package np.com.geniussystems.android.stb.lib.login.ui.authentication

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class AuthViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // This check passes for AuthViewModel or any supertype of it, such as ViewModel; any other
        // class throws.
        if (!modelClass.isAssignableFrom(AuthViewModel::class.java)) {
            throw IllegalArgumentException("ViewModel Not Found")
        }
        @Suppress("UNCHECKED_CAST")
        return AuthViewModel() as T
    }
}
