/*
 * Fetches TV show, channel category and player data from a remote API and reports each outcome to
 * a callback supplied by the caller, as an ApiResult. Each method builds a new ApiInterface from
 * RetrofitClient.buildRetrofitAlt(), starts one request and returns at once, so the result arrives
 * later. The Callback-based methods wrap a non-null 2xx body with its HTTP status code in a
 * TaggedValue. They turn other responses into an APIError holding the code and the error body
 * text, and they map transport failures through ErrorMapper using SdkConfig.context. The two
 * detail methods use RxJava Singles instead: the request runs on the io scheduler and results are
 * observed on the Android main thread.
 */
package tvshows

import repository.BaseRepository
import app.errors.SdkConfig
import android.annotation.SuppressLint
import np.com.geniussystems.library.client_sdk_android.model.movie.UserCategories
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsByGenreModel
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsCategoryModel
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ChildrenItem
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories.TvShowSubCategory
import np.com.geniussystems.library.client_sdk_android.model.tvshows.player.ZenoxResponse
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The methods in this class hold no fields of their own and report only through onResult, never by
 * return value, so calls here need no particular order.
 */
class TvShowsRepository : BaseRepository() {

    /**
     * Asks for the category list for one reseller, subscriber and serial, passed to the endpoint
     * in that order.
     */
    fun loadTvShowsCategories(
        reseller: String,
        subscriberId: String,
        serial: String,
        onResult: (ApiResult<TaggedValue<List<TvShowsCategoryModel>>, APIError>) -> Unit
    ) {

        // A new Retrofit instance and API proxy are built on every call, and nothing is cached
        // between calls in this class.
        val call = RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .getTvShowsCategories(reseller, subscriberId, serial)
        // enqueue runs the request asynchronously, so this method returns before onFailure or
        // onResponse runs.
        call.enqueue(object : Callback<List<TvShowsCategoryModel>> {
            override fun onFailure(call: Call<List<TvShowsCategoryModel>>, t: Throwable) {
                // Retrofit calls onFailure when no usable HTTP response was produced, for example
                // on a network error or when the body cannot be converted. An HTTP error status
                // comes to onResponse instead.
                val apiError = ErrorMapper.toApiError(SdkConfig.context, t as Exception)
                onResult.invoke(ApiResult(error = apiError))
            }

            override fun onResponse(
                call: Call<List<TvShowsCategoryModel>>,
                response: Response<List<TvShowsCategoryModel>>
            ) {
                // Both checks are needed because a 2xx response can still have a null body. For
                // example, a 204 fails the second check and is reported as APIError(204, null),
                // since a successful response has no error body.
                if (response.isSuccessful && response.body() != null) {
                    // The status code is kept next to the body, so callers can tell 200 from
                    // another 2xx code.
                    val result = TaggedValue(response.body()!!, response.code())
                    onResult.invoke(ApiResult(result))
                } else {
                    // For a non-2xx status such as 404 this yields APIError(404, error body text).
                    // string() reads the OkHttp body stream, which can be consumed only once.
                    onResult.invoke(
                        ApiResult(
                            error = APIError(
                                response.code(),
                                response.errorBody()?.string()
                            )
                        )
                    )
                }
            }
        })
    }


    /**
     * deviceId is sent first, then subscriberId and reseller, which is the reverse of this
     * method's parameter order. Both reseller and subscriberId may be null.
     */
    fun loadPlayerUrl(
        reseller: String?,
        subscriberId: String?,
        deviceId: String,
        onResult: (ApiResult<TaggedValue<ZenoxResponse>, APIError>) -> Unit
    ) {

        val call = RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .getPlayerUrlZenox(deviceId, subscriberId, reseller)
        // Success and error handling here follow loadTvShowsCategories, with a ZenoxResponse as
        // the body.
        call.enqueue(object : Callback<ZenoxResponse> {
            override fun onFailure(call: Call<ZenoxResponse>, t: Throwable) {
                val apiError = ErrorMapper.toApiError(SdkConfig.context, t as Exception)
                onResult.invoke(ApiResult(error = apiError))
            }

            override fun onResponse(
                call: Call<ZenoxResponse>,
                response: Response<ZenoxResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val result = TaggedValue(response.body()!!, response.code())
                    onResult.invoke(ApiResult(result))
                } else {
                    onResult.invoke(
                        ApiResult(
                            error = APIError(
                                response.code(),
                                response.errorBody()?.string()
                            )
                        )
                    )
                }
            }
        })
    }

    /**
     * Returns the same model type as loadTvShowsCategories but calls the getSyvoBexContent
     * endpoint, and all three arguments may be null.
     */
    fun loadSyvoBexContent(
        reseller: String?,
        subscriberId: String?,
        serial: String?,
        onResult: (ApiResult<TaggedValue<List<TvShowsCategoryModel>>, APIError>) -> Unit
    ) {

        val call = RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .getSyvoBexContent(reseller, subscriberId, serial)
        call.enqueue(object : Callback<List<TvShowsCategoryModel>> {
            override fun onFailure(call: Call<List<TvShowsCategoryModel>>, t: Throwable) {
                val apiError = ErrorMapper.toApiError(SdkConfig.context, t as Exception)
                onResult.invoke(ApiResult(error = apiError))
            }

            override fun onResponse(
                call: Call<List<TvShowsCategoryModel>>,
                response: Response<List<TvShowsCategoryModel>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val result = TaggedValue(response.body()!!, response.code())
                    onResult.invoke(ApiResult(result))
                } else {
                    onResult.invoke(
                        ApiResult(
                            error = APIError(
                                response.code(),
                                response.errorBody()?.string()
                            )
                        )
                    )
                }
            }
        })
    }

    /**
     * Unlike the String-based methods, the reseller is an Int here, and the result is an ArrayList
     * of UserCategories.
     */
    @SuppressLint("CheckResult")
    fun loadChannelCategories(
        resellerId: Int,
        subscriberId: Int?,
        serial: String?,
        onResult: (ApiResult<TaggedValue<ArrayList<UserCategories>>, APIError>) -> Unit
    ) {

        // subscriberId and serial may be null and are forwarded as they are, in the same order as the
        // parameters.
        val call = RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .getChannelData(resellerId, subscriberId, serial)
        // Handling matches the other Callback-based methods: a non-null 2xx body is tagged with
        // its code, and anything else becomes an APIError.
        call.enqueue(object : Callback<ArrayList<UserCategories>> {
            override fun onFailure(call: Call<ArrayList<UserCategories>>, t: Throwable) {
                val apiError = ErrorMapper.toApiError(SdkConfig.context, t as Exception)
                onResult.invoke(ApiResult(error = apiError))
            }

            override fun onResponse(
                call: Call<ArrayList<UserCategories>>,
                response: Response<ArrayList<UserCategories>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val result = TaggedValue(response.body()!!, response.code())
                    onResult.invoke(ApiResult(result))
                } else {
                    onResult.invoke(
                        ApiResult(
                            error = APIError(
                                response.code(),
                                response.errorBody()?.string()
                            )
                        )
                    )
                }
            }
        })
    }


    /**
     * Loads the shows for one genre or subcategory, identified by numeric id and slug together
     * with the subscriber and serial.
     */
    @SuppressLint("CheckResult")
    fun loadTvShowsByGenre(
        id: Int,
        subscriberId: String,
        serial: String,
        slug: String,
        isSyvoBex: Boolean,
        onResult: (ApiResult<TaggedValue<TvShowsByGenreModel>, APIError>) -> Unit
    ) {

        val call = RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
        // isSyvoBex picks between two endpoints that take the same arguments and return the same
        // model, so a single callback handles either. id is sent as its decimal string, for
        // example 42 becomes "42".
        val finCall = if (isSyvoBex) call.getSyvoBexSubCategories(
            id.toString(),
            subscriberId,
            serial,
            slug
        ) else call.getTvShowsByGenre(
            id.toString(),
            subscriberId,
            serial,
            slug
        )
        // The callback is typed on TvShowsByGenreModel, which both branches above return, so it
        // need not know which endpoint was chosen.
        finCall.enqueue(object : Callback<TvShowsByGenreModel> {
            override fun onFailure(call: Call<TvShowsByGenreModel>, t: Throwable) {
                onResult.invoke(
                    ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context,
                            t as Exception
                        )
                    )
                )
            }

            override fun onResponse(
                call: Call<TvShowsByGenreModel>,
                response: Response<TvShowsByGenreModel>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    onResult.invoke(
                        ApiResult(
                            TaggedValue(
                                response.body()!!,
                                response.code()
                            )
                        )
                    )
                } else {
                    onResult.invoke(
                        ApiResult(
                            error = APIError(
                                response.code(),
                                response.errorBody()?.string()
                            )
                        )
                    )
                }
            }
        })
    }

    /**
     * Unlike loadTvShowsByGenre, this sends id as an Int and receives an RxJava Single rather than
     * a Call.
     */
    @SuppressLint("CheckResult")
    fun loadTvShowDetail(
        id: Int,
        subscriberId: String,
        serial: String,
        slug: String,
        onResult: (ApiResult<TaggedValue<ChildrenItem>, APIError>) -> Unit
    ) {

        // subscribeOn(Schedulers.io()) keeps the network work off the main thread, and observeOn
        // delivers onSuccess and onError on the Android main thread. The Disposable returned by
        // subscribeWith is not kept, which is what the CheckResult suppression on this method
        // silences.
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .getTvShowsDetail(id, subscriberId, serial, slug)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ChildrenItem>() {
                override fun onSuccess(responseBody: ChildrenItem) {
                    // The Single hands over only the body, so the real status code is unavailable
                    // and 200 is always recorded. A 201 response would still be tagged 200.
                    onResult.invoke(ApiResult(TaggedValue(responseBody, 200)))
                }

                // With Retrofit's RxJava call adapter, non-2xx responses arrive here as
                // exceptions. Both HTTP errors and transport failures therefore pass through
                // ErrorMapper, unlike the Callback methods, which build APIError from the code and
                // error body directly.
                override fun onError(throwable: Throwable) {
                    onResult.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context,
                                throwable as Exception
                            )
                        )
                    )
                }
            })

    }

    /**
     * Every argument except isSyvoBex may be null, and each one reaches the chosen endpoint
     * unchanged.
     */
    fun loadSubCategory(
        reseller: String?,
        subscriberId: String?,
        serial: String?,
        slug: String?,
        type: String?,
        isSyvoBex: Boolean,
        onResult: (ApiResult<TaggedValue<TvShowSubCategory>, APIError>) -> Unit
    ) {

        val call = RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
        // When isSyvoBex is true, only slug and serial are sent, and reseller, subscriberId and
        // type are ignored. When it is false, all five are passed in the order reseller,
        // subscriberId, serial, slug, type.
        val finCall = if (isSyvoBex) call.getTvShowsSubChildCategories(slug, serial)
        else call.getSyvoBexDetail(
            reseller,
            subscriberId,
            serial,
            slug,
            type
        )
        // Both endpoints return TvShowSubCategory, so one callback serves either branch, with the
        // same success and error handling as the other Callback methods.
        finCall.enqueue(object : Callback<TvShowSubCategory> {
            override fun onFailure(call: Call<TvShowSubCategory>, t: Throwable) {
                onResult.invoke(
                    ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context,
                            t as Exception
                        )
                    )
                )
            }

            override fun onResponse(
                call: Call<TvShowSubCategory>,
                response: Response<TvShowSubCategory>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    onResult.invoke(
                        ApiResult(
                            TaggedValue(
                                response.body()!!,
                                response.code()
                            )
                        )
                    )
                } else {
                    onResult.invoke(
                        ApiResult(
                            error = APIError(
                                response.code(),
                                response.errorBody()?.string()
                            )
                        )
                    )
                }
            }
        })
    }

    /**
     * Follows loadTvShowDetail but calls getZenocxDetail and also sends type after slug.
     */
    @SuppressLint("CheckResult")
    fun loadZenocxDetail(
        id: Int,
        subscriberId: String,
        serial: String,
        slug: String,
        type: String,
        onResult: (ApiResult<TaggedValue<ChildrenItem>, APIError>) -> Unit
    ) {

        // The schedulers work as in loadTvShowDetail: the request runs on io and results come back
        // on the main thread, and the returned Disposable is not kept.
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .getZenocxDetail(id, subscriberId, serial, slug, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ChildrenItem>() {
                override fun onSuccess(responseBody: ChildrenItem) {
                    // As in loadTvShowDetail, the Single exposes no status code, so every success
                    // is tagged 200.
                    onResult.invoke(ApiResult(TaggedValue(responseBody, 200)))
                }

                // Any error, including a non-2xx response raised by the RxJava adapter, is
                // converted by ErrorMapper using SdkConfig.context.
                override fun onError(throwable: Throwable) {
                    onResult.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context,
                                throwable as Exception
                            )
                        )
                    )
                }
            })

    }
}
