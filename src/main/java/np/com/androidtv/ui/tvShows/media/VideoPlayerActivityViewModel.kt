/*
 * ViewModel with one suspend call that returns the repository's wms string, or null.
 */
package np.com.androidtv.ui.tvShows.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.withContext

import repository.TvShowRepository

class VideoPlayerActivityViewModel(val repository: TvShowRepository) : ViewModel() {

    /**
     * Runs the repository call in viewModelScope's context, which dispatches on the main thread.
     */
    suspend fun getWms(): String? = withContext(viewModelScope.coroutineContext) {
        repository.fetchWms()
    }

}
