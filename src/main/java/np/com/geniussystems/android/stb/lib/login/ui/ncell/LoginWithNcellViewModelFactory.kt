/*
 * Builds LoginWithNcellViewModel with a SavedStateHandle seeded from the given default arguments
 * and rejects any other requested class.
 */
package np.com.geniussystems.android.stb.lib.login.ui.ncell

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class LoginWithNcellViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        if (modelClass.isAssignableFrom(LoginWithNcellViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginWithNcellViewModel(handle) as T
        }

        // Reached for any class that LoginWithNcellViewModel cannot be assigned to.
        throw IllegalArgumentException("ViewModel not found")
    }

}
