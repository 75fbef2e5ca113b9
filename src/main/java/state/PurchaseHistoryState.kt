package state

import np.com.androidtv.ui.movie.models.MovieLite
import np.com.androidtv.ui.tvShows.SingleEventLiveData2

/** Process-wide event stream of movies to show after a purchase; one for all MovieViewModels. */
object PurchaseHistoryState {
    private val movies = SingleEventLiveData2<MovieLite>()

    fun get(): SingleEventLiveData2<MovieLite> = movies
}
