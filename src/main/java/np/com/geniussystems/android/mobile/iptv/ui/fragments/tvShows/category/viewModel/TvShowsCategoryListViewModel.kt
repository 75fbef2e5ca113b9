/*
 * Hands the UI the tv show category results as live data, taking that holder from the repository
 * object once, at construction.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.viewModel

import androidx.lifecycle.ViewModel
import np.com.androidtv.ui.tvShows.SingleEventLiveData2
import np.com.androidtv.utils.Result2
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsCategoryModel

class TvShowsCategoryListViewModel : ViewModel() {
    private val categories: SingleEventLiveData2<Result2<List<TvShowsCategoryModel>>> =
        TvShowsListCategoryRepo.getCategories()

    fun getCategories(): SingleEventLiveData2<Result2<List<TvShowsCategoryModel>>> = categories
}
