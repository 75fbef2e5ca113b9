package view

import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel

/**
 * Receives a movie detail load: the model (null when there is no such content) or an error message.
 */
interface MovieDetailView {
    fun onMovieDetailLoaded(movieDetailModel: MovieDetailModel?)

    fun showError(msg: String?)
}
