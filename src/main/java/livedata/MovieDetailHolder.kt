package livedata

import androidx.lifecycle.x_2
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel

/**
 * Holder for the shared [MovieDetailModel].
 */
object MovieDetailHolder {
    /**
     * The private setter keeps this one instance shared by every caller.
     */
    var movieDetailLiveData = x_2<MovieDetailModel>()
        private set
}
