/*
 * Keeps one live data for category results in a singleton, so every caller of getCategories,
 * including each view model, observes the same object.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.viewModel

import np.com.androidtv.ui.tvShows.SingleEventLiveData2
import np.com.androidtv.utils.Result2
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsCategoryModel

object TvShowsListCategoryRepo {
    private val categories =
        SingleEventLiveData2<Result2<List<TvShowsCategoryModel>>>()

    fun getCategories(): SingleEventLiveData2<Result2<List<TvShowsCategoryModel>>> = categories
}
