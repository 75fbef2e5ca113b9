/*
 * Declares the state for a shows screen: loading, refreshing, error, categories, shows and
 * emptiness, each a private flow. Most have a read-only view. Every value starts as false or null,
 * and the class body shown holds no code that changes them.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.lifecycle.ViewModel
import app.syvobex.SyvoBexCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import np.com.geniussystems.android.stb.nettvprime.data.model.errorMessage.ErrorMessage
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetShowsDataUseCase

@HiltViewModel
class ShowsViewModel @Inject constructor(
    private val getShowsDataUseCase: GetShowsDataUseCase
) : ViewModel() {

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isLoading = _isLoading.asStateFlow()

    /**
     * Declaring this as a var does not affect isRefreshing, which holds the flow created here.
     */
    private var _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isRefreshing = _isRefreshing.asStateFlow()

    private val _error: MutableStateFlow<ErrorMessage?> = MutableStateFlow(null)
    private val error = _error.asStateFlow()

    /**
     * No read-only view is exposed for categories.
     */
    private val _categories: MutableStateFlow<List<SyvoBexCategory>?> = MutableStateFlow(null)

    private val _shows: MutableStateFlow<List<SyvoBexCategory>?> = MutableStateFlow(null)
    /**
     * A plain upcast of _shows, so both names refer to one flow.
     */
    private val shows: StateFlow<List<SyvoBexCategory>?> = _shows


    private val _isEmpty = MutableStateFlow(false)
    private val isEmpty = _isEmpty.asStateFlow()

}
