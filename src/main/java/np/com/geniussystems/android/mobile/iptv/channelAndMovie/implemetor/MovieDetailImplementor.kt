/*
 * Presenter that loads one movie's details through the SDK and mirrors each outcome to the view
 * and to MovieDetailHolder's LiveData. Status 200 delivers the model to both, and status 204
 * delivers null to both. An error shows its message and clears the LiveData.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.implemetor

import androidx.lifecycle.MutableLiveData
import livedata.MovieDetailHolder
import moviepresenter.MovieDetailPresenter
import movieview.MovieDetailView
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import app.errors.SdkConfig

class MovieDetailImplementor(private val view: MovieDetailView?) : MovieDetailPresenter {

    private fun handleMovieDetailResponse(result: ApiResult<TaggedValue<MovieDetailModel?>?, APIError?>) {
        if (result.hasData() && result.getData()!!.status == 200) {
            view?.onMovieDetailLoaded(result.getData()!!.value)
            // The holder exposes its LiveData in a type that is cast to MutableLiveData so it can
            // be written here.
            val movieDetailLiveData: MutableLiveData<MovieDetailModel?> =
                MovieDetailHolder.movieDetailLiveData as MutableLiveData<MovieDetailModel?>
            movieDetailLiveData.value = result.getData()!!.value
        } else if (result.hasData() && result.getData()!!.status == 204) {
            val movieDetailLiveData: MutableLiveData<MovieDetailModel?> =
                MovieDetailHolder.movieDetailLiveData as MutableLiveData<MovieDetailModel?>
            movieDetailLiveData.value = null
            view?.onMovieDetailLoaded(null)
        } else if (result.hasError()) {
            view?.showError(result.getError()!!.message)
            val movieDetailLiveData: MutableLiveData<MovieDetailModel?> =
                MovieDetailHolder.movieDetailLiveData as MutableLiveData<MovieDetailModel?>
            movieDetailLiveData.value = null
        }
    }

    override fun fetchMovieDetail(subId: Int, vodID: Int, serial: String, nimbleToken: String?) {
        SdkConfig.getInstance().getMovieApi().fetchMovieDetail(subId, vodID, serial, nimbleToken) {
            // The callback result is asserted non-null before handling; a null result throws
            // inside the callback.
            handleMovieDetailResponse(it!!)
        }
    }
}
