/*
 * Holds navigation tab ids and the selected child item as mutable state in a singleton, so every
 * reader sees the latest value set anywhere.
 */
package nav

import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem

object NavConstants {
    val homeTabId = 2
    val searchTabId = 3
    val favoritesTabId = 5
    val settingsTabId = 6
    /**
     * These start at 77 and 78 and change only through setMoviesTabId and setShowsTabId; a set
     * value lasts until it is set again.
     */
    private var moviesTabId :Int = 77
    private var showsTabId :Int = 78

    var continueMoviesId :Int = 79
    var continueShowsId :Int = 80
    private var continueMoviesTitle :String = "Continue Watching Movies"
    private var continueShowsTitle :String ="Continue Watching Shows"

    fun getMoviesTabId(): Int {
        return moviesTabId
    }

    fun setMoviesTabId(id: Int) {
        moviesTabId = id
    }

    fun getShowsTabId(): Int {
        return showsTabId
    }

    fun setShowsTabId(id: Int) {
        showsTabId = id
    }
    private var label :String =""
    var selectedItem : ChildrenItem? = null
}
