/*
 * Presenter that loads movie categories for a subscriber and publishes the outcome as a Result2 in
 * CategoryListHolder's LiveData instead of calling a view. The MAC address yields the user and
 * reseller IDs for the request. A 200 response becomes a success result, and an error status of
 * 204 becomes a package-expired result. Anything else becomes an error result with the API message
 * or a default.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.implemetor

import android.annotation.SuppressLint
import livedata.CategoryListHolder
import np.com.androidtv.utils.Result2
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.nettvchannelclasses.MovieListPresenter
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import app.errors.SdkConfig

class MovieListImplementor  : MovieListPresenter {



    private fun handleMovieListResponse(response: ApiResult<TaggedValue<MutableList<MovieCategoryModel>?>?, APIError?>){
        if (response.hasData() && response.getData()!!.status == 200) {
            val movieList: MutableList<MovieCategoryModel> = response.getData()!!.value as MutableList<MovieCategoryModel>
            val result = Result2.SuccessResult(movieList)
            // setValue must be called on the main thread.
            CategoryListHolder.categoryListLiveData.setValue(result)

        } else {
            // A 204 that arrives as an error rather than as data means the subscriber has no
            // access to the content.
            if(response.getError()?.statusCode == 204) {
                val result = Result2.PackageExpiredResult("This subscriber does not have access to the content. Please contact Support for further assistance.")
                CategoryListHolder.categoryListLiveData.setValue(result)
            } else {
                val result = Result2.ErrorResult(response.getError()?.message ?: "Unable to load movies.")
                CategoryListHolder.categoryListLiveData.setValue(result)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun loadMovies(macAddress: String, subscriberId: String) {
      // Exceptions thrown while building the request are printed and posted as an error result
      // to CategoryListHolder.
      try {
          val movieApiClient =SdkConfig.getInstance().getMovieApi()
          movieApiClient.fetchMovies(subscriberId ?: "", AppUtils.getUserId(macAddress ?: ""),AppUtils.getResellerId(macAddress ?: "").toString()
          ) {
              handleMovieListResponse(it!!)
          }
      }catch (e :Exception){
          e.printStackTrace()
          // postValue works from any thread, so the error result can be published wherever
          // loadMovies was called.
          CategoryListHolder.categoryListLiveData.postValue(Result2.ErrorResult(e.message ?: "Unable to load movies."))
      }

    }
}
