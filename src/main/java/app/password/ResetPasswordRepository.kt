/*
 * Sends a reset-password request asynchronously and reports the outcome to a caller-supplied
 * function as an ApiResult. That result holds either a TaggedValue of the response body and HTTP
 * code, or an APIError. resetPassword2 builds a Retrofit client for Endpoints.resourcesUrl on
 * every call and enqueues the request with ResetPasswordCallback, which does the mapping.
 */
package app.password

import app.errors.SdkConfig
import repository.BaseRepository
import np.com.geniussystems.library.client_sdk_android.model.forgotpassword.ResetPasswordRequest
import np.com.geniussystems.library.client_sdk_android.model.forgotpassword.ResetPasswordResponse
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPasswordRepository : BaseRepository() {

    fun resetPassword2(
        request: ResetPasswordRequest,
        response: Function1<in ApiResult<TaggedValue<ResetPasswordResponse>, APIError>, Unit>
    ) {
        RetrofitClient.buildRetrofitAlt(Endpoints.resourcesUrl).create(
            ApiInterface::class.java
        ).resetPassword(request).enqueue(
            ResetPasswordCallback(
                response
            )
        )
    }

    class ResetPasswordCallback(private val callback: Function1<in ApiResult<TaggedValue<ResetPasswordResponse>, APIError>, Unit>) : Callback<ResetPasswordResponse> {
        override fun onFailure(call: Call<ResetPasswordResponse>, t: Throwable) {
            // Network or conversion failures are turned into an APIError by ErrorMapper, using
            // SdkConfig.context.
            val apiError =
                ErrorMapper.toApiError(SdkConfig.context, t as Exception)
            callback.invoke(ApiResult(null, apiError))
        }

        override fun onResponse(
            call: Call<ResetPasswordResponse>,
            res: Response<ResetPasswordResponse>
        ) {
            // Both conditions are needed for the data branch: for example, a 204 reply with no
            // body falls to the else branch and yields APIError(204, null).
            if (res.isSuccessful && res.body() != null) {

                val data: ResetPasswordResponse = res.body()!!
                val taggedVal = TaggedValue(data, res.code())

                callback.invoke(ApiResult(taggedVal, null))
            } else {

                // errorBody().string() consumes the error body, so it can be read only once; a 404
                // reply whose body is "x" yields APIError(404, "x").
                val errMsg = if (res.errorBody() != null) {
                    res.errorBody()!!.string()
                } else {
                    null
                }

                val apiError = APIError(res.code(), errMsg)
                callback.invoke(ApiResult(null, apiError))
            }

        }
    }

}
