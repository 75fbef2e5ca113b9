/*
 * Runs the app's initialization request and publishes the returned service base URLs to SdkConfig.
 * loadServices hands an InitRequest to a RequestRunner along with an InitCallback, which maps the
 * outcome into an ApiResult for the caller. An error goes through ErrorMapper, and a response
 * without services becomes error 700. Any other response first has each known service's base URL
 * copied into SdkConfig and is then returned tagged 200.
 */
package app.startup

import requests.InitRequest
import requests.RequestRunner
import repository.BaseRepository
import android.annotation.SuppressLint
import app.errors.SdkConfig
import np.com.geniussystems.batabaran.response.Batabaran
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import callbacks.ResponseCallback

class AppInitializer : BaseRepository() {

    @SuppressLint("CheckResult")
    fun loadServices(requestId: String, baseurl: String, response: (ApiResult<TaggedValue<Batabaran>, APIError>) -> Unit) {
        val requestRunner = RequestRunner(InitRequest(requestId, baseurl))
        requestRunner.execute(InitCallback(response))
    }

    class InitCallback(private val callback: (ApiResult<TaggedValue<Batabaran>, APIError>) -> Unit): ResponseCallback {
        override fun onError(error: Throwable) {
            // The throwable is cast to Exception for ErrorMapper, which builds the APIError using
            // SdkConfig.context.
            callback.invoke(ApiResult(null,ErrorMapper.toApiError(SdkConfig.context, error as Exception)))
        }

        override fun onSuccess(batabaran: Batabaran) {
            if (batabaran.services == null) callback.invoke(ApiResult(null, APIError(700,
                "Problem in App Initialization"
            )))
            else {
                // Each lookup takes the first service with that name; a missing service or base
                // URL leaves the related SdkConfig values untouched. Besides going to storeUrl,
                // most URLs are also written to an SdkConfig field as named here, such as appName
                // for resources.
                batabaran.services?.find { it?.name == "resources" }?.baseUrl?.let {
                    SdkConfig.appName = it
                    SdkConfig.storeUrl("resources", it)
                }

                batabaran.services?.find { it?.name == "auth" }?.baseUrl?.let {
                    SdkConfig.baseUrl = it
                    SdkConfig.storeUrl("auth", it)
                }

                batabaran.services?.find { it?.name == "ads" }?.baseUrl?.let {
                    SdkConfig.authToken = it
                    SdkConfig.storeUrl("ads", it)
                }

                batabaran.services?.find { it?.name == "trp" }?.baseUrl?.let {
                    SdkConfig.label = it
                    SdkConfig.storeUrl("trp", it)
                }

                // The parse and tms URLs are only stored through storeUrl, with no SdkConfig field
                // set.
                batabaran.services?.find { it?.name == "parse" }?.baseUrl?.let {

                    SdkConfig.storeUrl("parse", it)
                }

                batabaran.services?.find { it?.name == "livetv" }?.baseUrl?.let {
                    SdkConfig.deviceModel = it
                    SdkConfig.storeUrl("livetv", it)
                }

                batabaran.services?.find { it?.name == "tms" }?.baseUrl?.let {
                    SdkConfig.storeUrl("tms", it)
                }

                batabaran.services?.find { it?.name == "launcher" }?.baseUrl?.let {
                    SdkConfig.deviceId = it
                    SdkConfig.storeUrl("launcher", it)
                }

                // Reached after all lookups, so the caller sees SdkConfig already updated.
                callback.invoke(ApiResult(TaggedValue(batabaran,200)))
            }

        }
    }
}
