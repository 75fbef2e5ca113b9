/*
 * Takes the results LiveData from SearchResultSingletons.get() only on first read of results; its
 * map holds Hit lists per string key, and a list may be null.
 */
package np.com.androidtv.viewModel.model

import androidx.lifecycle.ViewModel
import np.com.androidtv.ui.tvShows.SingleEventLiveData2
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch.Hit
import state.SearchResultSingletons

class SearchResultViewModel : ViewModel(){
    val results : SingleEventLiveData2<HashMap<String, List<Hit>?>> by lazy { createResults() }
    private fun createResults() : SingleEventLiveData2<HashMap<String, List<Hit>?>> = SearchResultSingletons.get()
}
