/*
 * Forwards to the repository: empty-row setup is a suspend call run on the IO dispatcher, while
 * the title is fetched on the caller's thread.
 */
package np.com.androidtv.ui.tvShows.viewModel

import androidx.lifecycle.ViewModel
import repository.TvShowRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainActivityViewModel(val repository: TvShowRepository) : ViewModel() {
    suspend fun initializeEmptyRow() = withContext(Dispatchers.IO) {
        repository.initializeEmptyRow()
    }


     fun getTitle() = repository.getTitle()
}
