/*
 * Fetches the app update config and the list of login methods over Retrofit, and hands each result
 * to a caller's lambda as an ApiResult. Each fetch method builds a Retrofit client, creates
 * ApiInterface and enqueues the call with one of the two nested callback adapters, so the result
 * comes back asynchronously. The adapters share one mapping: a successful response with a body
 * becomes data tagged with the HTTP status code, any other response becomes an APIError from
 * ErrorMapper.fromResponse, and a transport failure goes through ErrorMapper.toApiError. Both
 * error paths read SdkConfig.context.
 */
package app.appconfig

import app.errors.SdkConfig
import repository.BaseRepository
import np.com.geniussystems.library.client_sdk_android.model.AppUpdateConfig
import np.com.geniussystems.library.client_sdk_android.model.initiallogin.LoginDataItems
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppConfigRepository: BaseRepository() {
    /**
     * Retrofit calls exactly one of onResponse or onFailure per call, so the wrapped lambda runs
     * once for each fetch.
     */
    class AppUpdateConfigCallback(private val callback: (ApiResult<TaggedValue<AppUpdateConfig>, APIError>) -> Unit): Callback<AppUpdateConfig> {
        override fun onResponse(call: Call<AppUpdateConfig>, response: Response<AppUpdateConfig>) {
            val body = response.body()
            // Success needs both a 2xx status and a non-null body, so a 2xx reply with no body
            // (such as 204) takes the error branch.
            if (response.isSuccessful && body != null) {
                this.callback.invoke(
                    ApiResult(data = TaggedValue(body, response.code())))
            } else {
                // Covers non-2xx responses and bodiless successes; the APIError is built from the
                // raw response.
                this.callback.invoke(ApiResult(error = ErrorMapper.fromResponse(SdkConfig.context, response)))
            }
        }

        override fun onFailure(call: Call<AppUpdateConfig>, t: Throwable) {
            // Reached only when no HTTP response arrived, such as a network or IO failure, and the
            // Throwable is cast to Exception before mapping.
            callback.invoke(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, t as Exception)))
        }
    }

    /**
     * Uses the same success and error mapping as AppUpdateConfigCallback, but for a list body.
     */
    class LoginMethodsCallback(
        private val callback: (ApiResult<TaggedValue<List<LoginDataItems>>, APIError>) -> Unit,
    ) : Callback<List<LoginDataItems>> {
        override fun onResponse(
            call: Call<List<LoginDataItems>>,
            response: Response<List<LoginDataItems>>,
        ) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                this.callback.invoke(ApiResult(data = TaggedValue(body, response.code())))
            } else {
                this.callback.invoke(ApiResult(error = ErrorMapper.fromResponse(SdkConfig.context, response)))
            }
        }

        override fun onFailure(call: Call<List<LoginDataItems>>, t: Throwable) {
            callback.invoke(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, t as Exception)))
        }
    }

    fun fetchAppUpdateConfig2(
        slug: String,
        response: (ApiResult<TaggedValue<AppUpdateConfig>, APIError>) -> Unit,
    ) {
        // The base URL is SdkConfig.appName, and a Retrofit client is requested from
        // RetrofitClient on every call; the slug picks the config on that host.
        RetrofitClient.buildRetrofitAlt(SdkConfig.appName)
            .create(ApiInterface::class.java)
            .fetchAppUpdateConfig(slug).enqueue(AppUpdateConfigCallback(callback = response))
    }

    fun fetchLoginMethods(url: String, response: (ApiResult<TaggedValue<List<LoginDataItems>>, APIError>) -> Unit) {
        // The same url is both the Retrofit base URL and the argument to getLoginMethods.
        RetrofitClient.buildRetrofitAlt(url)
            .create(ApiInterface::class.java)
            .getLoginMethods(url).enqueue(LoginMethodsCallback(callback = response))
    }
}
