package state

import np.com.androidtv.ui.tvShows.SingleEventLiveData2
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch.Hit

/** Process-wide search results by section (shows, movies, live), one event stream for all searches. */
object SearchResultSingletons {
    private val results = SingleEventLiveData2<HashMap<String, List<Hit>?>>()

    fun get(): SingleEventLiveData2<HashMap<String, List<Hit>?>> = results
}
