/*
 * Shares one mutable live movie detail across the app.
 */
package livedata

import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel

/**
 * Holder for the shared [MovieDetailModel].
 */
object MovieDetailHolder {
    /**
     * The private setter keeps this instance fixed, so callers change its value instead.
     */
    var movieDetailLiveData = MutableLiveData<MovieDetailModel>()
        private set
}
