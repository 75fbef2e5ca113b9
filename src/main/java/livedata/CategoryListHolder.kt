/*
 * Keeps one app-wide live data of movie category list results that any screen can observe or
 * update.
 */
package livedata

import np.com.androidtv.utils.Result2
import np.com.androidtv.viewModel.SingleEventLiveData
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel

/**
 * Holder for category list data.
 */
object CategoryListHolder {
    /**
     * The private setter stops outside code from replacing this instance, so observers stay
     * attached.
     */
    var categoryListLiveData = SingleEventLiveData<Result2<List<MovieCategoryModel>>>()
        private set
}
