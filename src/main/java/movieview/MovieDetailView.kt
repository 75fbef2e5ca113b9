package movieview

import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel

/** A screen showing a movie's details: the loaded model (null when there is none) or an error. */
interface MovieDetailView {
    fun onMovieDetailLoaded(movieDetailModel: MovieDetailModel?)
    fun showError(msg: String?)
}
