/*
 * Exposes the shared CategoryListHolder stream. Every instance returns the same
 * SingleEventLiveData, so the category data is not owned by any one screen.
 */
package np.com.androidtv.ui.movie.viewmodel

import androidx.lifecycle.ViewModel
import livedata.CategoryListHolder
import np.com.androidtv.utils.Result2
import np.com.androidtv.viewModel.SingleEventLiveData
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel

class MovieResponseViewModel : ViewModel() {
    val categories: SingleEventLiveData<Result2<List<MovieCategoryModel>>> =
        CategoryListHolder.categoryListLiveData

}
