/*
 * Sends sign-in, token refresh, OTP, subscriber lookup and session requests through a Retrofit
 * ApiInterface obtained from RetrofitClient for SdkConfig.baseUrl. Each public method picks an
 * endpoint, enqueues the call and wraps its callback with reply(), which turns the HTTP outcome
 * into an ApiResult holding either the body tagged with its status code or an APIError. login and
 * deleteSession choose the endpoint from the request's kind, and answer at once with a 400
 * APIError, sending nothing, when they have nothing to send. No state is kept between calls.
 */
package app.auth2

import app.errors.SdkConfig
import login.LoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.DexLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.GoogleLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.HotelUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.NCellLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.NTHotelUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.NTSmartUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.PhoneLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.RefreshTokenModel
import np.com.geniussystems.library.client_sdk_android.model.login.UserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.ntcLogin.NTStatusCheckResponse
import np.com.geniussystems.library.client_sdk_android.model.session.LogoutResponseModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionDelete
import np.com.geniussystems.library.client_sdk_android.model.session.SessionModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.OtpRequestModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.PhoneOtpRequestModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.PhoneOtpResponseModel
import np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput.SubscriberInfoFromPhone
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The SDK's sign-in module: logins of every kind, token refresh, sessions and logout, all against
 * the auth service (SdkConfig.baseUrl). Each call reports once through its callback: the body
 * tagged with the HTTP status, or an APIError.
 */
class AuthApi {

    /**
     * Reads SdkConfig.baseUrl each time it runs, so each request goes to the base URL configured
     * at that moment; login and deleteSession call it once and reuse the result across their
     * branches.
     */
    private fun api(): ApiInterface =
        RetrofitClient.buildRetrofit(SdkConfig.baseUrl).create(ApiInterface::class.java)

    /**
     * Each login model goes to the endpoint of its own kind, as ApiInterface's overloads choose.
     */
    fun login(loginModel: LoginModel, callback: (ApiResult<TaggedValue<LoginResponse>, APIError>) -> Unit) {
        val api = api()
        // Kotlin takes the first matching branch, so if one model type extends another, the more
        // specific one must stay above it. The five login(...) branches reach different overloads
        // because each smart cast gives loginModel its own static type.
        val call: Call<LoginResponse> = when (loginModel) {
            is UserLoginModel -> api.login(loginModel)
            is HotelUserLoginModel -> api.login(loginModel)
            is NTHotelUserLoginModel -> api.login(loginModel)
            is NTSmartUserLoginModel -> api.login(loginModel)
            is PasswordLoginModel -> api.login(loginModel)
            is DexLoginModel -> api.dexLogin(loginModel)
            is GoogleLoginModel -> api.googleLogin(loginModel)
            is NCellLoginModel -> api.nCellLoginWithOtp(loginModel)
            is PhoneLoginModel -> api.phoneLoginWithOTP(loginModel)
            else -> {
                // A model of any other type gets a 400 APIError built here, delivered
                // synchronously before login returns, with no request sent.
                callback(ApiResult(error = APIError(400, "Unsupported login type")))
                // Leaving here keeps the else branch from producing a Call, so nothing is enqueued
                // and the callback is not called a second time.
                return
            }
        }
        call.enqueue(reply(callback))
    }

    fun submitLogin(loginModel: LoginModel, callback: (ApiResult<TaggedValue<LoginResponse>, APIError>) -> Unit) =
        login(loginModel, callback)

    /**
     * A hotel box refreshes through its serial; any other through the subscriber endpoint.
     */
    fun refreshToken(
        isHotel: Boolean,
        serial: String?,
        refreshTokenModel: RefreshTokenModel,
        callback: (ApiResult<TaggedValue<LoginResponse>, APIError>) -> Unit
    ) {
        // Only the hotel branch sends serial, passed on as given, null included; both overloads
        // answer with a LoginResponse through the same reply().
        val call = if (isHotel) api().refreshToken(serial, refreshTokenModel) else api().refreshToken(refreshTokenModel)
        call.enqueue(reply(callback))
    }

    fun logout(callback: (ApiResult<TaggedValue<LogoutResponseModel>, APIError>) -> Unit) {
        // A success without a body, such as a 204, reaches reply() with body null and is reported
        // as APIError(204, null) rather than as data.
        api().logOut().enqueue(reply(callback))
    }

    fun checkNtStatus(mobile: String, callback: (ApiResult<TaggedValue<NTStatusCheckResponse>, APIError>) -> Unit) {
        api().checkStatus(mobile).enqueue(reply(callback))
    }

    fun requestOtp(mobile: String, listener: (ApiResult<TaggedValue<OtpRequestModel>, APIError>) -> Unit) {
        api().getOtpAuth(mobile).enqueue(reply(listener))
    }

    fun requestMobileLoginOtp(
        request: PhoneOtpRequestModel,
        callback: (ApiResult<TaggedValue<PhoneOtpResponseModel>, APIError>) -> Unit
    ) {
        api().getMobileLoginOtp(request).enqueue(reply(callback))
    }

    fun fetchSubscriberInfoFromPhone(
        phoneNumber: String,
        callback: (ApiResult<TaggedValue<List<SubscriberInfoFromPhone>>, APIError>) -> Unit
    ) {
        api().getSubscriberInfoFromPhone(phoneNumber).enqueue(reply(callback))
    }

    /**
     * Logs in again while ending the session the request names; the endpoint follows its login
     * type.
     */
    fun deleteSession(request: SessionDelete?, callback: (ApiResult<TaggedValue<LoginResponse>, APIError>) -> Unit) {
        if (request == null) {
            // A null request fails at once, synchronously, with a 400 APIError and no network
            // call.
            callback(ApiResult(error = APIError(400, "No session to delete")))
            return
        }
        val api = api()
        // lowercase() does not depend on the locale, so "Google" and "GOOGLE" both pick the social
        // endpoint. A null loginType yields null, matches no label and, like any unknown label,
        // goes to the generic endpoint.
        val call = when (request.loginType?.lowercase()) {
            "google", "social" -> api.deleteSessionSocial(request, DELETE_TYPE)
            "ncell" -> api.deleteSessionNcell(request, DELETE_TYPE)
            "phone", "mobile" -> api.deleteSessionPhoneLogin(request, DELETE_TYPE)
            else -> api.deleteSession(request, DELETE_TYPE)
        }
        call.enqueue(reply(callback))
    }

    fun getAllSubscribeSessions(
        subscriberId: Int,
        resellerId: Int,
        callback: (ApiResult<TaggedValue<List<SessionModel>>, APIError>) -> Unit
    ) {
        // The endpoint takes the reseller first and the subscriber second, the reverse of this
        // method's parameters.
        api().getAllSubscribeSession(resellerId, subscriberId).enqueue(reply(callback))
    }

    /**
     * A reply with a body is data tagged with its status; any other reply, or a failed call, is an
     * APIError.
     */
    private fun <T : Any> reply(callback: (ApiResult<TaggedValue<T>, APIError>) -> Unit): Callback<T> =
        object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // Both checks are needed: a 2xx reply may still have no body, and 4xx and 5xx
                // replies also arrive here. A 401 becomes APIError(401, error body as text).
                if (response.isSuccessful && body != null) {
                    callback(ApiResult(data = TaggedValue(body, response.code())))
                } else {
                    callback(ApiResult(error = APIError(response.code(), response.errorBody()?.string())))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Reached when no HTTP reply arrived, as on a lost connection, a timeout or a
                // cancelled call. A Throwable that is not an Exception is wrapped, so ErrorMapper
                // always receives an Exception.
                callback(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, t as? Exception ?: Exception(t))))
            }
        }

    private companion object {
        /**
         * Sent as the second argument to each of the four delete-session endpoints.
         */
        const val DELETE_TYPE = "delete"
    }
}
