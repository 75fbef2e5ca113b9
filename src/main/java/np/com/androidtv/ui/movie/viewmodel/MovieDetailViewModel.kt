/*
 * Exposes the shared MovieDetailHolder LiveData, so every instance of this ViewModel reads and
 * writes the same object.
 */
package np.com.androidtv.ui.movie.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.MovieDetailHolder
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel

class MovieDetailViewModel : ViewModel() {
    val movieDetail: MutableLiveData<MovieDetailModel> = MovieDetailHolder.movieDetailLiveData
}
