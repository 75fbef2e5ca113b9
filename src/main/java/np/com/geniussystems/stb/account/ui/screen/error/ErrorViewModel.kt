/*
 * Hilt-injectable view model with no dependencies, holding one private nullable error-message flow
 * that starts at null.
 */
package np.com.geniussystems.stb.account.ui.screen.error

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import np.com.geniussystems.stb.account.model.ErrorMessage

@HiltViewModel
class ErrorViewModel @Inject constructor() : ViewModel() {

    private var _errorMessage = MutableStateFlow<ErrorMessage?>(null)
}
