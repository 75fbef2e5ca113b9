/*
 * Wraps movie and user-service-record endpoints of ApiInterface in callback-style methods, each
 * delivering one ApiResult to the caller's lambda: either data wrapped in a TaggedValue with a
 * status code, or an APIError. Every method builds a new ApiInterface from
 * RetrofitClient.buildRetrofitAlt(), starts one request and keeps no state, so calls are
 * independent and may run in any order. fetchMovies uses a Retrofit Call with enqueue and reports
 * the real HTTP code and error body. The other methods subscribe to RxJava Singles on the io
 * scheduler, observe on the Android main thread, tag success with a fixed 200 and route every
 * failure through ErrorMapper.
 */
package movie.remote

import android.annotation.SuppressLint
import app.errors.SdkConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import servicerecord.UserServiceRecordRequest
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieCategoryModel
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieList
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieSubCategory
import np.com.geniussystems.library.client_sdk_android.model.movie.Screenshot
import np.com.geniussystems.library.client_sdk_android.model.movie.UserServiceRecordResponse
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import repository.BaseRepository

/**
 * Holds no fields; each method is self-contained, and the only link between them is the shared
 * ApiResult/TaggedValue/APIError shape of what they report.
 */
class MovieApiClient : BaseRepository() {


    /**
     * The service is called as fetchMovies(url, favicon, deviceId), which is not the order of this
     * method's parameters, so mind the order when changing either signature.
     */
    @SuppressLint("CheckResult")
    fun fetchMovies(deviceId: String, favicon: String?, url: String?, response: (ApiResult<TaggedValue<MutableList<MovieCategoryModel>?>?, APIError?>?) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .fetchMovies(url, favicon, deviceId)
            .enqueue(object : Callback<List<MovieCategoryModel>> {
                // Network and conversion failures land here rather than in onResponse; the
                // throwable is cast to Exception and turned into an APIError by ErrorMapper using
                // SdkConfig.context.
                override fun onFailure(
                    call: Call<List<MovieCategoryModel>>,
                    t: Throwable
                ) {
                    response.invoke(ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context, t as Exception)
                    ))
                }

                // Any HTTP status, including 4xx and 5xx, arrives here; which branch runs is
                // decided below from the status and the body, not by Retrofit.
                override fun onResponse(
                    call: Call<List<MovieCategoryModel>>,
                    response: Response<List<MovieCategoryModel>>
                ) {
                    // `response(...)` invokes the outer callback; `response.` reads the HTTP response
                    if (response.isSuccessful && response.body() != null) {
                        // Success needs both a 2xx status and a non-null body; e.g. a 200 with a
                        // three-item list gives data = TaggedValue(three-item mutable copy, 200),
                        // and toMutableList produces the MutableList type the callback declares.
                        response(
                            ApiResult(
                                data = TaggedValue(response.body()!!.toMutableList(), response.code())
                            )
                        )
                    } else {
                        // Reached for non-2xx statuses and for a 2xx with no body; e.g. a 404
                        // yields APIError(statusCode = 404, message = error body text), and
                        // message is null when there is no error body.
                        response(
                            ApiResult(
                                error = APIError(statusCode = response.code(), message = response.errorBody()?.string())
                            )
                        )
                    }
                }
            })
    }

    /**
     * Because each step is chained with ?., a null Single from the service means nothing is
     * subscribed and the callback never fires; the same holds for every Rx-based method below.
     */
    @SuppressLint("CheckResult")
    fun getUserServiceRecord(resellerId : Int, subscriberId: Int, deviceId : String?,serviceId:Int,categoryId:Int, response: (ApiResult<TaggedValue<UserServiceRecordResponse?>?, APIError?>?) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .getUserServiceRecord(resellerId, subscriberId, deviceId,serviceId,categoryId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<UserServiceRecordResponse>() {
                // Runs on the main thread because of observeOn; the 200 is written in by this
                // code, not read from the HTTP response.
                override fun onSuccess(responseBody: UserServiceRecordResponse) {
                    response.invoke(
                        ApiResult(
                            data = TaggedValue(
                                responseBody,
                                200
                            )
                        )
                    )
                }

                // Any error the Single emits, including non-2xx responses if the adapter raises
                // them, becomes an APIError through ErrorMapper, so no HTTP code is read directly
                // on this path.
                override fun onError(throwable: Throwable) {
                    response.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context, throwable as Exception)
                        )
                    )
                }
            })
    }


    /**
     * The Single emits Unit, so success only signals that the delete finished; the data carried to
     * the caller is Unit tagged 200.
     */
    @SuppressLint("CheckResult")
    fun deleteUserServiceRecord(resellerId : Int, subscriberId: Int, serial : String,serviceId:Int,serviceRecordId:Int, response: (ApiResult<TaggedValue<Unit?>?, APIError?>?) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .deleteUserServiceRecord(resellerId, subscriberId, serial,serviceId,serviceRecordId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<Unit>() {
                // Calls the callback on the main thread with Unit tagged 200; no data from the
                // response body reaches the caller.
                override fun onSuccess(responseBody: Unit) {
                    response.invoke(
                        ApiResult(
                            data = TaggedValue(
                                responseBody,
                                200
                            )
                        )
                    )
                }

                // Failure is mapped exactly as in the other Rx methods, so callers can handle all
                // of them the same way.
                override fun onError(throwable: Throwable) {
                    response.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context, throwable as Exception)
                        )
                    )
                }
            })
    }


    /**
     * The record is passed unchanged to the service together with the three ids; as with delete,
     * success carries only Unit tagged 200.
     */
    @SuppressLint("CheckResult")
    fun addUserServiceRecord(resellerId : Int, subscriberId: Int, deviceId : String?,record:UserServiceRecordRequest, response: (ApiResult<TaggedValue<Unit?>?, APIError?>?) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .addUserServiceRecord(resellerId, subscriberId, deviceId,record)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<Unit>() {
                // Signals only that the add finished; nothing from the record or response is
                // returned.
                override fun onSuccess(responseBody: Unit) {
                    response.invoke(
                        ApiResult(
                            data = TaggedValue(
                                responseBody,
                                200
                            )
                        )
                    )
                }

                override fun onError(throwable: Throwable) {
                    response.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context, throwable as Exception)
                        )
                    )
                }
            })
    }


    /**
     * Unlike addUserServiceRecord, the reseller and subscriber ids are Strings and a serial is
     * sent instead of a device id, plus a service id, so the two add methods are not
     * interchangeable.
     */
    @SuppressLint("CheckResult")
    fun addUserServiceRecordForContinueWatching(resellerId : String, subscriberId: String, serial : String,serviceId:Int,record:UserServiceRecordRequest, response: (ApiResult<TaggedValue<Unit?>?, APIError?>?) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .addUserServiceRecordForContinueWatching(resellerId, subscriberId, serial,serviceId,record)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<Unit>() {
                // Completion is reported as Unit tagged 200, the same shape as the other add and
                // delete calls.
                override fun onSuccess(responseBody: Unit) {
                    response.invoke(
                        ApiResult(
                            data = TaggedValue(
                                responseBody,
                                200
                            )
                        )
                    )
                }

                override fun onError(throwable: Throwable) {
                    response.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context, throwable as Exception)
                        )
                    )
                }
            })
    }

    /**
     * Builds a MovieList request for the given id; callers cannot change the value sent after it.
     */
    @SuppressLint("CheckResult")
    fun fetchMovieList(
        brandCss: String?,
        favicon: String?,
        id: Int,
        response: (ApiResult<TaggedValue<MovieList?>?, APIError?>?) -> Unit
    ) {
        // The literal 50 is always passed as the fourth argument to fetchMovieList.
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .fetchMovieList(brandCss, favicon, id,50)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<MovieList>() {
                // The whole MovieList is handed over as is, tagged 200.
                override fun onSuccess(responseBody: MovieList) {
                    response.invoke(
                        ApiResult(
                            data = TaggedValue(
                                responseBody,
                                200
                            )
                        )
                    )
                }

                override fun onError(throwable: Throwable) {
                    response.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context, throwable as Exception)
                        )
                    )
                }
            })
    }

    /**
     * Arguments reach the service in the same order they are declared here: resellerId,
     * subscriberId, brandCss, favicon.
     */
    @SuppressLint("CheckResult")
    fun fetchMovieDetail(
        resellerId: Int,
        subscriberId: Int,
        brandCss: String?,
        favicon: String?,
        response: (ApiResult<TaggedValue<MovieDetailModel?>?, APIError?>?) -> Unit
    ) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .fetchMovieDetail(resellerId, subscriberId,brandCss, favicon)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<MovieDetailModel>() {
                // The MovieDetailModel is delivered unchanged inside a TaggedValue with code 200.
                override fun onSuccess(responseBody: MovieDetailModel) {
                    response.invoke(
                        ApiResult(
                            data = TaggedValue(
                                responseBody,
                                200
                            )
                        )
                    )
                }

                override fun onError(throwable: Throwable) {
                    response.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context, throwable as Exception)
                        )
                    )
                }
            })
    }

    /**
     * Takes only a slug; the Screenshot returned by the service is passed through without
     * inspection.
     */
    @SuppressLint("CheckResult")
    fun fetchScreenshotUrl(slug: String, response: (ApiResult<TaggedValue<Screenshot?>?, APIError?>?) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .fetchScreenshotUrl(slug)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<Screenshot>() {
                // Delivers the Screenshot on the main thread, tagged 200.
                override fun onSuccess(responseBody: Screenshot) {
                    response.invoke(
                        ApiResult(
                            data = TaggedValue(
                                responseBody,
                                200
                            )
                        )
                    )
                }

                override fun onError(throwable: Throwable) {
                    response.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context, throwable as Exception)
                        )
                    )
                }
            })
    }


    /**
     * Calls the service method relatedMovies and reports its result typed as MovieSubCategory.
     */
    @SuppressLint("CheckResult")
    fun fetchRelatedMovies(slug: String, response: (ApiResult<TaggedValue<MovieSubCategory?>?, APIError?>?) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .relatedMovies(slug)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<MovieSubCategory>() {
                // The MovieSubCategory reaches the caller unchanged, tagged 200.
                override fun onSuccess(responseBody: MovieSubCategory) {
                    response.invoke(
                        ApiResult(
                            data = TaggedValue(
                                responseBody,
                                200
                            )
                        )
                    )
                }

                override fun onError(throwable: Throwable) {
                    response.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context, throwable as Exception)
                        )
                    )
                }
            })
    }


    /**
     * subscriberId is a String while resellerId is an Int, and subscriberId is sent first, the
     * reverse of the id order in the record methods above.
     */
    @SuppressLint("CheckResult")
    fun getMovieChannelData(
        subscriberId: String,
        resellerId: Int,
        serial: String,
        categoryId: Int,
        response: (ApiResult<TaggedValue<ArrayList<Categories>?>?, APIError?>?) -> Unit
    ) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .getMovieChannelData(subscriberId, resellerId,serial,categoryId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<ArrayList<Categories>>() {
                // The ArrayList from the service is passed on as is, so the caller receives that
                // same list object, tagged 200.
                override fun onSuccess(responseBody: ArrayList<Categories>) {
                    response.invoke(
                        ApiResult(
                            data = TaggedValue(
                                responseBody,
                                200
                            )
                        )
                    )
                }

                // As in every Rx method here, the throwable is cast to Exception before
                // ErrorMapper builds the APIError for the callback.
                override fun onError(throwable: Throwable) {
                    response.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context, throwable as Exception)
                        )
                    )
                }
            })
    }
}
