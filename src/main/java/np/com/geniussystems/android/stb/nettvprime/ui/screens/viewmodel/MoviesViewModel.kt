/*
 * Declares the state for a movies screen as private flows, each paired with a read-only view:
 * loading, refreshing, error, categories, movies and emptiness. Each starts as false or null, and
 * the class body shown holds no code that changes them.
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
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetMoviesDataUseCase

@HiltViewModel
class MoviesViewModel @Inject constructor(
    private val getMoviesDataUseCase: GetMoviesDataUseCase
) : ViewModel() {

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isLoading = _isLoading.asStateFlow()

    /**
     * _isRefreshing is a var, but isRefreshing captured the original flow at construction, so
     * assigning a new flow here would not reach it.
     */
    private var _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isRefreshing = _isRefreshing.asStateFlow()

    private val _error: MutableStateFlow<ErrorMessage?> = MutableStateFlow(null)
    private val error = _error.asStateFlow()

    /**
     * Unlike the other flows, this one has no read-only counterpart.
     */
    private val _categories: MutableStateFlow<List<SyvoBexCategory>?> = MutableStateFlow(null)

    private val _movies: MutableStateFlow<List<SyvoBexCategory>?> = MutableStateFlow(null)
    /**
     * This is a plain upcast rather than asStateFlow, so movies is the same object as _movies.
     */
    private val movies: StateFlow<List<SyvoBexCategory>?> = _movies


    private val _isEmpty = MutableStateFlow(false)
    private val isEmpty = _isEmpty.asStateFlow()

}
