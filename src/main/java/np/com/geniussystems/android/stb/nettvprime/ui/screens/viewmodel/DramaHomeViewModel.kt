/*
 * Loads TV show genres through a use case and publishes them as categories sorted by priority, and
 * passes base URL changes on to a second use case. loadGenres clears the error, runs the genre
 * call in viewModelScope, and then sets exactly one outcome. On success, genres gets the mapped
 * and sorted list. On failure, it gets the throwable's message as the error and an empty list.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.syvobex.SyvoBexCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama.toGenreCategory
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBaseUrlUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetTvShowsGenresUseCase

@HiltViewModel
class DramaHomeViewModel @Inject constructor(
    private val getTvShowsGenresUseCase: GetTvShowsGenresUseCase,
    private val getBaseUrlUseCase: GetBaseUrlUseCase
) : ViewModel() {

    /**
     * Null means no load has finished yet. An empty list comes from a failure or from an empty
     * result.
     */
    private val _genres: MutableStateFlow<List<SyvoBexCategory>?> = MutableStateFlow(null)
    val genres: StateFlow<List<SyvoBexCategory>?> = _genres.asStateFlow()

    private val _error: MutableStateFlow<String?> = MutableStateFlow(null)
    private val error = _error.asStateFlow()

    fun loadGenres() {
        // Each call starts its own coroutine, so overlapping calls can finish in any order and the
        // last to complete sets the state.
        viewModelScope.launch {
            // Genres are not reset here, so a previous list stays visible while a retry runs.
            _error.value = null
            getTvShowsGenresUseCase()
                .onSuccess {
                    _genres.value = it.map { it.toGenreCategory() }.sortedWith(GenreComparator())
                }.onFailure {
                    // Throwable.message can be null, so error may stay null even after a failure.
                    _error.value = it.message
                    _genres.value = emptyList()
                }
        }
    }

    fun setBaseUrl(url: String) {
        // Only forwards the URL and does not call loadGenres itself.
        getBaseUrlUseCase.updateBaseUrl(url)
    }
}
