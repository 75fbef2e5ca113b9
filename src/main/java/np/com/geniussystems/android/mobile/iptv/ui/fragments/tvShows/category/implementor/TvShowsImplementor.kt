/*
 * Fetches tv show categories and subcategories through the SDK content API, reading reseller, user
 * and serial from the access token on every request. loadCategories first sets the shared
 * TvShowsListCategoryRepo categories value to loading. It then chooses one of two endpoints by a
 * global enabled flag, and the response handler replaces that value with a success holding the
 * list or an error holding the message. loadSubCategories reports straight to the caller's
 * callback instead, and passes the negated flag as its last argument.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor

import app.errors.SdkConfig
import np.com.androidtv.ui.tvShows.MoreEpisodesActivity
import np.com.androidtv.utils.Result2
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.viewModel.TvShowsListCategoryRepo
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsCategoryModel
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories.TvShowSubCategory
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class TvShowsImplementor : ITvShows {

    /**
     * Success needs data present and a status of exactly 200, so any other status, including other
     * 2xx codes, becomes an error. The error message falls back to an empty string when the error
     * or its message is null.
     */
    private fun onCategoriesLoaded(result: ApiResult<TaggedValue<List<TvShowsCategoryModel>>, APIError>) {
        if (result.hasData() && result.data.status == 200) {
            TvShowsListCategoryRepo.getCategories().value =
                Result2.SuccessResult(
                    result.data.value as MutableList<TvShowsCategoryModel>
                )
        } else {
            TvShowsListCategoryRepo.getCategories().value = Result2.ErrorResult(result.error?.message?:"")
        }
    }

    /**
     * Handles loadTvShowsCategories responses with the same status and message rules as
     * onCategoriesLoaded.
     */
    private fun onCategoriesLoadedFallback(result: ApiResult<TaggedValue<List<TvShowsCategoryModel>>, APIError>) {
        if (result.hasData() && result.data.status == 200) {
            TvShowsListCategoryRepo.getCategories().value =
                Result2.SuccessResult(
                    result.data.value as MutableList<TvShowsCategoryModel>
                )
        } else {
            TvShowsListCategoryRepo.getCategories().value = Result2.ErrorResult(result.error?.message?:"")
        }
    }

    /**
     * Status 200 with data sends the value to tvShowsSubResponse; otherwise onError gets the
     * message, which can be null here, unlike in the category handlers.
     */
    private fun onSubCategoryLoaded(callback: MoreEpisodesActivity.SubCategoryCallback, result: ApiResult<TaggedValue<TvShowSubCategory>, APIError>) {
        if (result.hasData() && result.data.status == 200) {
            callback.tvShowsSubResponse(result.data.value)
        } else {
            callback.onError(result.error?.message)
        }
    }

    override fun loadCategories(accessToken: String) {
        // Set before the request so observers see loading until the callback overwrites it with
        // success or error.
        TvShowsListCategoryRepo.getCategories().value = Result2.LoadingResult
        // True selects loadSyvoBexContent and false selects loadTvShowsCategories; both results
        // land in the same repo value.
        if (np.com.androidtv.utils.AppUtils.isEnabled()) {
            SdkConfig.getClient().createContentApi()
                .loadSyvoBexContent(
                    AppUtils.getResellerId(accessToken).toString(),
                    AppUtils.getUserId(accessToken),
                    AppUtils.getSerial(accessToken)
                ) {
                    onCategoriesLoaded(
                        it
                    )
                }
        } else {
            SdkConfig.getClient().createContentApi().loadTvShowsCategories(
                AppUtils.getResellerId(accessToken).toString(),
                AppUtils.getUserId(accessToken),
                AppUtils.getSerial(accessToken)
            ) {
                onCategoriesLoadedFallback(
                    it
                )
            }
        }
    }

    override fun loadSubCategories(
        accessToken: String,
        categoryId: String?,
        subCategoryId: String?,
        callback: MoreEpisodesActivity.SubCategoryCallback
    ) {
        // categoryId and subCategoryId are passed through as given, possibly null; the last
        // argument is the inverse of the flag that picks the category endpoint.
        SdkConfig.getClient().createContentApi().loadSubCategory(
            AppUtils.getResellerId(accessToken).toString(),
            AppUtils.getUserId(accessToken),
            AppUtils.getSerial(accessToken), categoryId, subCategoryId, !np.com.androidtv.utils.AppUtils.isEnabled()
        ) { onSubCategoryLoaded(callback, it) }
    }
}
