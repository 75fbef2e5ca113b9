/*
 * Builds LoginWithQRViewModel from the given repository and a SavedStateHandle filled from
 * defaultArgs, which the fragment supplies as its arguments bundle. Requests for any other class
 * throw IllegalArgumentException.
 */
package np.com.geniussystems.android.stb.lib.login.ui.qr

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import np.com.geniussystems.android.stb.lib.login.repository.QRRepository

class LoginWithQRViewModelFactory(
    private val repository: QRRepository,
    owner: SavedStateRegistryOwner, defaultArgs: Bundle?
) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also lets a request for a supertype of LoginWithQRViewModel receive
        // this view model.
        return if (modelClass.isAssignableFrom(LoginWithQRViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            LoginWithQRViewModel(repository, handle) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
