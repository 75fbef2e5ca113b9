/*
 * Fetches the SingleEventLiveData2 from PurchaseHistoryState.get() only on first access to movies,
 * then returns that same object.
 */
package np.com.androidtv.viewModel.model

import androidx.lifecycle.ViewModel
import np.com.androidtv.ui.movie.models.MovieLite
import np.com.androidtv.ui.tvShows.SingleEventLiveData2
import state.PurchaseHistoryState

class MovieViewModel : ViewModel(){
    val movies : SingleEventLiveData2<MovieLite> by lazy { createMovies() }
    private fun createMovies() : SingleEventLiveData2<MovieLite> = PurchaseHistoryState.get()
}
