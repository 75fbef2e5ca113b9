/*
 * Wraps several REST calls, each of which builds a fresh ApiInterface from
 * RetrofitClient.buildRetrofitAlt(). Four methods enqueue their call asynchronously and return at
 * once. Their nested Callback classes later turn the Retrofit outcome into an ApiResult, holding
 * either data (a TaggedValue of body and status) or an APIError. A thrown failure goes through
 * ErrorMapper with SdkConfig.context, and an HTTP response lacking a usable body becomes an
 * APIError carrying its status code. No state is kept between calls, and the banner impression
 * call is the only suspending one.
 */
package app.api

import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken
import np.com.geniussystems.library.client_sdk_android.model.fcm.FcmDetailsModel
import np.com.geniussystems.library.client_sdk_android.model.screenidlesetting.ScreenIdleSetting
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.BannerImageModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import repository.BaseRepository

class ApiService2: BaseRepository() {

    fun fetchScreenIdleSetting(response: (ApiResult<TaggedValue<ScreenIdleSetting>, APIError>) -> Unit) {
        // A new service proxy is created on every call, so nothing is reused between requests, and
        // the lambda runs later from ScreenIdleCallback rather than before this method returns.
        RetrofitClient.buildRetrofitAlt().create(
            ApiInterface::class.java
        ).screenIdleSetting().enqueue(ScreenIdleCallback(response))
    }

    fun sendFcmDetails (
        fcmDetails : FcmDetailsModel,
        response: (ApiResult<TaggedValue<ResponseBody>, APIError>) -> Unit
    ){
        // The FCM details go to the sendUserDetails endpoint, and the raw response body is passed
        // back through UserDetailsCallback.
        RetrofitClient.buildRetrofitAlt().create(
            ApiInterface::class.java
        ).sendUserDetails(fcmDetails).enqueue(UserDetailsCallback(response))
    }

    /**
     * Adapts the screen-idle call to the lambda form used throughout this class; exactly one of
     * data or error is set in each ApiResult it emits.
     */
    class ScreenIdleCallback(private val response: (ApiResult<TaggedValue<ScreenIdleSetting>, APIError>) -> Unit) : Callback<ScreenIdleSetting> {

        override fun onFailure(call: Call<ScreenIdleSetting>, t: Throwable) {
            // Transport-level failures such as no connection never reach onResponse; they are
            // translated here into an APIError by ErrorMapper.
            response(ApiResult(
                error = ErrorMapper.toApiError(SdkConfig.context, t as Exception)
            ))
        }

        override fun onResponse(call: Call<ScreenIdleSetting>, response: Response<ScreenIdleSetting>) {
            // Only a successful response with a body is forwarded as data. The reported code is fixed
            // at 200, not taken from response.code().
            if (response.isSuccessful && response.body() != null) {
                this.response(ApiResult(
                    data = TaggedValue(
                        value = response.body()!!,
                        status = 200
                    )
                ))
            } else {
                // This branch also catches a success code whose body is null. For example, a 204
                // with no body yields APIError(statusCode = 204, message = null), because
                // errorBody() is null for successful responses.
                this.response(
                    ApiResult(
                        error = APIError(
                            statusCode = response.code(),
                            message = response.errorBody()?.string(),
                        )
                    )
                )
            }
        }
    }

    fun fetchNimbleToken(response: (ApiResult<TaggedValue<NimbleToken>, APIError>) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(
            ApiInterface::class.java
        ).getNimbleToken().enqueue(NimbleTokenCallback2(response))
    }

    /**
     * Same shape as ScreenIdleCallback, except that the data branch reports the real response code
     * instead of a fixed 200.
     */
    class NimbleTokenCallback2(private val response: (ApiResult<TaggedValue<NimbleToken>, APIError>) -> Unit) : Callback<NimbleToken> {

        override fun onFailure(call: Call<NimbleToken>, t: Throwable) {
            response(ApiResult(
                error = ErrorMapper.toApiError(SdkConfig.context, t as Exception)
            ))
        }

        override fun onResponse(call: Call<NimbleToken>, response: Response<NimbleToken>) {
            if (response.isSuccessful && response.body() != null) {
                this.response(ApiResult(
                    data = TaggedValue(
                        value = response.body()!!,
                        status = response.code()
                    )
                ))
            } else {
                this.response(
                    ApiResult(
                        error = APIError(
                            statusCode = response.code(),
                            message = response.errorBody()?.string(),
                        )
                    )
                )
            }
        }
    }


    /**
     * The four identifiers are forwarded to getBannerImage in this exact order, so reordering the
     * parameters here changes which query value each one fills.
     */
    fun loadBannerImages(
        categoryId: String,
        bannerCategoryId: String,
        touchId: String,
        device_id: String,
        response: (ApiResult<TaggedValue<List<BannerImageModel>>, APIError>) -> Unit
    ) {
        RetrofitClient.buildRetrofitAlt().create(
            ApiInterface::class.java
        ).getBannerImage(categoryId, bannerCategoryId, touchId, device_id).enqueue(BannerCallback(response))
    }

    class BannerCallback(private val response: (ApiResult<TaggedValue<List<BannerImageModel>>, APIError>) -> Unit) :
        Callback<List<BannerImageModel>> {

        override fun onFailure(call: Call<List<BannerImageModel>>, t: Throwable) {
            response(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, t as Exception)))
        }

        override fun onResponse(call: Call<List<BannerImageModel>>, response: Response<List<BannerImageModel>>) {
            if (response.isSuccessful && response.body() != null) {
                // An empty list is still a non-null body, so a successful empty reply arrives as
                // data with zero banners rather than as an error.
                this.response(ApiResult(data = TaggedValue(value = response.body()!!, status = response.code())))
            } else {
                this.response(ApiResult(error = APIError(statusCode = response.code(), message = response.errorBody()?.string())))
            }
        }
    }

    /**
     * Runs in the caller's coroutine with no callback, and its return value is dropped. Any
     * exception thrown by callBannerImpression is not caught here and reaches the caller.
     */
    suspend fun sendBannerImpression(bannerId: String) {
        RetrofitClient.buildRetrofitAlt().create(
            ApiInterface::class.java
        ).callBannerImpression(bannerId)
    }

    /**
     * Serves sendFcmDetails. On success the ResponseBody is handed over unread, so reading and
     * closing it is left to whoever receives the data.
     */
    class UserDetailsCallback(private val response: (ApiResult<TaggedValue<ResponseBody>, APIError>) -> Unit) : Callback<ResponseBody> {

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            this.response(ApiResult(
                error = ErrorMapper.toApiError(SdkConfig.context, t as Exception)
            ))
        }

        override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
            if (response.isSuccessful && response.body() != null) {
                this.response(ApiResult(
                    data = TaggedValue(
                        value = response.body()!!
                        ,status = response.code()
                    )
                ))
            } else {
                // The error message comes from errorBody()?.string(), which consumes that body; a
                // later read of the same response's error body would find nothing.
                this.response(
                    ApiResult(
                        error = APIError(
                            statusCode = response.code()
                            ,message = response.errorBody()?.string()
                        )
                    )
                )
            }
        }
    }

}
