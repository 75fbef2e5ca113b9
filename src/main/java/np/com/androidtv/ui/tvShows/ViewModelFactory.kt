/*
 * Builds the screen's view models, each given the same TvShowRepository, by matching the requested
 * class's simple name. Any class not listed throws IllegalArgumentException.
 */
package np.com.androidtv.ui.tvShows

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import np.com.androidtv.ui.tvShows.media.VideoPlayerActivityViewModel
import np.com.androidtv.ui.tvShows.viewModel.MainActivityViewModel
import np.com.androidtv.ui.tvShows.viewModel.MoreEpisodeGridViewModel

import repository.TvShowRepository

class ViewModelFactory(private val repository: TvShowRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        // Matching is by simple name only, so two view model classes with the same simple name in
        // different packages both get the first matching branch. The cast to T is unchecked.
        when (simpleName) {
            MainActivityViewModel::class.java.simpleName -> MainActivityViewModel(repository) as T
            MoreEpisodeGridViewModel::class.java.simpleName -> MoreEpisodeGridViewModel(repository) as T
            ViewMoreCategoryViewModel::class.java.simpleName -> ViewMoreCategoryViewModel(repository) as T
            MainActivityViewModel::class.java.simpleName -> MainActivityViewModel(repository) as T
            VideoPlayerActivityViewModel::class.java.simpleName -> VideoPlayerActivityViewModel(
                repository
            ) as T
            else -> throw IllegalArgumentException("ViewModel not found ")
        }
    }
}
