/*
 * Main-screen presenter that loads banner images through the SDK home module and runs global
 * search through the SDK search repository. Banner results and search failures go to the held
 * view; search hits are sorted into three rows and pushed into SearchResultSingletons. The view is
 * set only by the one-argument constructor. The no-argument form leaves it null, so every view
 * call is skipped through the safe call.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.mainactivity.presenter

import app.errors.SdkConfig
import np.com.geniussystems.android.mobile.iptv.ui.activities.mainactivity.view.MainActivityView
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.BannerImageModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import state.SearchResultSingletons

/**
 * Holds an optional MainActivityView and fills it from SDK callbacks.
 */
class MainActivityImplementor : MainActivityPresenter, Any {

    constructor(mainActivityView: MainActivityView) {
        this.view = mainActivityView
    }

    /**
     * Banners are shown only when data is present and its status is 200. Data with any other
     * status and no error does nothing at all. The value is cast without a check to
     * List<BannerImageModel>.
     */
    private fun handleBannerResult(result: ApiResult<out TaggedValue<*>, APIError>) {
        when {
            result.hasData() && result.data!!.status == 200 -> {
                view?.showBanners(result.data!!.value as List<BannerImageModel>)
            }
            result.hasError() -> {
                view?.showError(result.error!!.message.toString())
            }
        }
    }

    /**
     * Passes the arguments straight to the home module; its result comes back through the callback
     * into handleBannerResult.
     */
    suspend fun loadBanners(version: String, _10FOOT: String, x64: String, userToken: String) {
        SdkConfig.getInstance().getHomeModule().loadBannerImages(version, _10FOOT, x64, userToken) { result -> handleBannerResult(result) }
    }

    /**
     * Leaves view null, so results from this instance reach no screen.
     */
    constructor()

    /**
     * Searches the service's content (every kind when service is empty) for newText as the signed-in
     * box. The hits go to the search screens' results (SearchResultViewModel) by row, as SearchFragment
     * sorts them; a failure goes to the view, which this form leaves null.
     */
    fun onQueryChanged(newText: String, service: String) {
        // User id, reseller id and serial are all decoded by AppUtils from the stored access
        // token, which is empty when nothing is saved.
        val accessToken = PrefsHelper.getString(SdkConfig.context, "access_token", "")
        SdkConfig.getInstance().createSearchRepository().searchGlobal(newText, service, AppUtils.getUserId(accessToken),
            AppUtils.getResellerId(accessToken).toString(), AppUtils.getSerial(accessToken)) { result ->
            val hits = result.data?.value?.hits
            // The three filters run independently, so one hit can land in more than one row. For
            // example, a hit with type "series" in index "test-channels" appears in both "Shows &
            // Series" and "Live TV", while a "vod" hit goes only to "Movies".
            if (hits == null) view?.showError(result.error?.message.toString())
            else SearchResultSingletons.get().setValue(hashMapOf(
                "Movies" to hits.filter { it.source.type == "vod" || it.index == "test-movies" },
                "Shows & Series" to hits.filter { it.source.type == "series" },
                "Live TV" to hits.filter { it.index == "test-channels" }))
        }
    }

    /**
     * Null unless the view-taking constructor was used.
     */
    private var view: MainActivityView? = null


}
