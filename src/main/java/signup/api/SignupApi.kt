/*
 * Wraps eight signup calls in asynchronous Retrofit requests and turns each outcome into an
 * ApiResult that is handed to a caller-supplied lambda. Each method picks a base address, gets a
 * Retrofit instance from RetrofitClient, creates the ApiInterface proxy and enqueues one call, so
 * the method returns before any result exists. The email OTP pair uses buildRetrofitAlt with the
 * configured platform, the three Dex form calls use the configured instance URL, and the other
 * three use Endpoints.authUrl. No state is kept between calls and no ordering between methods is
 * enforced here.
 */
package signup.api

import app.errors.SdkConfig
import repository.BaseRepository
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpBody
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpValidateBody
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpValidateRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupFormRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupResendRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupValidateRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupResendRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupValidateRequest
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

/**
 * Holds no per-request state of its own, so one instance can serve several requests at once; every
 * method shares the same success/error mapping, differing only in endpoint, base address and
 * response type.
 */
class SignupApi : BaseRepository() {

    /**
     * A getter rather than a stored value, so Endpoints.authUrl is read again on every call and a
     * changed value applies to the next request without rebuilding this object.
     */
    private val baseUrl: String get() = Endpoints.authUrl


    /**
     * Sends the email from the request to the Dex email OTP endpoint together with its reseller
     * and subscriber ids; the callback receives the SignupFormResponse tagged with its HTTP
     * status, or an APIError.
     */
    fun sendEmailOtp(
        request: DexSignupEmailOtpRequest,
        response: (ApiResult<TaggedValue<SignupFormResponse>, APIError>) -> Unit,
    ) {
        // The client is built from the platform in SdkConfig rather than from a URL, and this
        // happens on every call; SdkConfig.instance must already be set up before this method
        // runs.
        val retrofit = RetrofitClient.buildRetrofitAlt(SdkConfig.instance.platform)
        retrofit.create(ApiInterface::class.java)
            .dexSignupEmailOtp(
                request.resellerId,
                request.subscriberId,
                DexSignupEmailOtpBody(request.email),
            )
            .enqueue(object : Callback<SignupFormResponse> {
                // Reached when no HTTP response arrives at all, such as a connection or parsing
                // problem; ErrorMapper converts the throwable into an APIError using the SDK
                // context, and data stays unset.
                override fun onFailure(call: Call<SignupFormResponse>, t: Throwable) {
                    response(ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context, t as Exception),
                    ))
                }

                // Any HTTP response lands here, including 4xx and 5xx, since Retrofit only calls
                // onFailure when there is no response to hand back.
                override fun onResponse(
                    call: Call<SignupFormResponse>,
                    res: Response<SignupFormResponse>,
                ) {
                    // Success needs both a 2xx status and a non-null parsed body; a 204 with no
                    // content therefore falls into the error branch.
                    if (res.isSuccessful && res.body() != null) {
                        response(
                            ApiResult(
                                data = TaggedValue(res.body()!!, res.code()),
                            )
                        )
                    } else {
                        // For a 401 whose body is some error text, this yields APIError(401, that
                        // text); for a 2xx with a null body it yields APIError with that 2xx code
                        // and a null message, because Retrofit gives no error body for successful
                        // responses. string() reads the error body, so it can only be read once
                        // here.
                        response(
                            ApiResult(
                                error = APIError(
                                    res.code(),
                                    res.errorBody()?.string(),
                                )
                            )
                        )
                    }
                }
            })
    }


    /**
     * Sends the OTP and email back to the Dex validate endpoint with the same reseller and
     * subscriber ids; the result mapping matches sendEmailOtp, so a rejected code shows up as an
     * APIError carrying the server's status and error text.
     */
    fun validateEmailOtp(
        request: DexSignupEmailOtpValidateRequest,
        response: (ApiResult<TaggedValue<SignupFormResponse>, APIError>) -> Unit,
    ) {
        // Uses the same platform-based client as sendEmailOtp, so both halves of the OTP exchange
        // reach the same host.
        val retrofit = RetrofitClient.buildRetrofitAlt(SdkConfig.instance.platform)
        retrofit.create(ApiInterface::class.java)
            .dexSignupEmailOtpValidate(
                request.resellerId,
                request.subscriberId,
                DexSignupEmailOtpValidateBody(otp = request.otp, email = request.email),
            )
            .enqueue(object : Callback<SignupFormResponse> {
                override fun onFailure(call: Call<SignupFormResponse>, t: Throwable) {
                    response(ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context, t as Exception),
                    ))
                }

                // Either this or onFailure runs once for the enqueued call, so the response lambda
                // is invoked exactly once per validateEmailOtp call.
                override fun onResponse(
                    call: Call<SignupFormResponse>,
                    res: Response<SignupFormResponse>,
                ) {
                    if (res.isSuccessful && res.body() != null) {
                        response(
                            ApiResult(
                                data = TaggedValue(res.body()!!, res.code()),
                            )
                        )
                    } else {
                        response(
                            ApiResult(
                                error = APIError(
                                    res.code(),
                                    res.errorBody()?.string(),
                                )
                            )
                        )
                    }
                }
            })
    }


    /**
     * Posts the whole DexSignupFormRequest unchanged as the request to dexSignupForm and reports a
     * SignupFormResponse.
     */
    fun submitDexSignupForm(
        request: DexSignupFormRequest,
        response: (ApiResult<TaggedValue<SignupFormResponse>, APIError>) -> Unit,
    ) {
        // The Dex form calls target SdkConfig.instance.instanceUrl, which is read at call time; if
        // it changes between submit, resend and validate, those calls reach different hosts.
        val retrofit = RetrofitClient.buildRetrofit(SdkConfig.instance.instanceUrl)
        retrofit.create(ApiInterface::class.java)
            .dexSignupForm(request)
            .enqueue(object : Callback<SignupFormResponse> {
                override fun onFailure(call: Call<SignupFormResponse>, t: Throwable) {
                    response(ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context, t as Exception),
                    ))
                }

                override fun onResponse(
                    call: Call<SignupFormResponse>,
                    res: Response<SignupFormResponse>,
                ) {
                    if (res.isSuccessful && res.body() != null) {
                        response(
                            ApiResult(
                                data = TaggedValue(res.body()!!, res.code()),
                            )
                        )
                    } else {
                        response(
                            ApiResult(
                                error = APIError(
                                    res.code(),
                                    res.errorBody()?.string(),
                                )
                            )
                        )
                    }
                }
            })
    }


    /**
     * Passes the DexSignupResendRequest straight through to dexSignupFormResend; the result has
     * the same shape as submitDexSignupForm.
     */
    fun resendDexSignupForm(
        request: DexSignupResendRequest,
        response: (ApiResult<TaggedValue<SignupFormResponse>, APIError>) -> Unit,
    ) {
        val retrofit = RetrofitClient.buildRetrofit(SdkConfig.instance.instanceUrl)
        retrofit.create(ApiInterface::class.java)
            .dexSignupFormResend(request)
            .enqueue(object : Callback<SignupFormResponse> {
                override fun onFailure(call: Call<SignupFormResponse>, t: Throwable) {
                    response(ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context, t as Exception),
                    ))
                }

                override fun onResponse(
                    call: Call<SignupFormResponse>,
                    res: Response<SignupFormResponse>,
                ) {
                    if (res.isSuccessful && res.body() != null) {
                        response(
                            ApiResult(
                                data = TaggedValue(res.body()!!, res.code()),
                            )
                        )
                    } else {
                        response(
                            ApiResult(
                                error = APIError(
                                    res.code(),
                                    res.errorBody()?.string(),
                                )
                            )
                        )
                    }
                }
            })
    }


    /**
     * Unlike the other Dex form calls, this one expects a LoginResponse on success, so the
     * callback type differs even though the success and error rules are the same.
     */
    fun validateDexSignupForm(
        request: DexSignupValidateRequest,
        response: (ApiResult<TaggedValue<LoginResponse>, APIError>) -> Unit,
    ) {
        // Same instance-URL client as the other Dex form calls.
        val retrofit = RetrofitClient.buildRetrofit(SdkConfig.instance.instanceUrl)
        retrofit.create(ApiInterface::class.java)
            .dexSignupFormValidate(request)
            .enqueue(object : Callback<LoginResponse> {
                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    response(ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context, t as Exception),
                    ))
                }

                override fun onResponse(
                    call: Call<LoginResponse>,
                    res: Response<LoginResponse>,
                ) {
                    if (res.isSuccessful && res.body() != null) {
                        response(
                            ApiResult(
                                data = TaggedValue(res.body()!!, res.code()),
                            )
                        )
                    } else {
                        response(
                            ApiResult(
                                error = APIError(
                                    res.code(),
                                    res.errorBody()?.string(),
                                )
                            )
                        )
                    }
                }
            })
    }


    /**
     * Non-Dex counterpart of submitDexSignupForm: the request goes to signupForm on the auth base
     * URL instead of the instance URL.
     */
    fun submitSignupForm(
        request: SignupFormRequest,
        response: (ApiResult<TaggedValue<SignupFormResponse>, APIError>) -> Unit,
    ) {
        // baseUrl is evaluated here, once per call, through the getter above.
        val retrofit = RetrofitClient.buildRetrofit(baseUrl)
        retrofit.create(ApiInterface::class.java)
            .signupForm(request)
            .enqueue(object : Callback<SignupFormResponse> {
                override fun onFailure(call: Call<SignupFormResponse>, t: Throwable) {
                    response(ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context, t as Exception),
                    ))
                }

                override fun onResponse(
                    call: Call<SignupFormResponse>,
                    res: Response<SignupFormResponse>,
                ) {
                    if (res.isSuccessful && res.body() != null) {
                        response(
                            ApiResult(
                                data = TaggedValue(res.body()!!, res.code()),
                            )
                        )
                    } else {
                        response(
                            ApiResult(
                                error = APIError(
                                    res.code(),
                                    res.errorBody()?.string(),
                                )
                            )
                        )
                    }
                }
            })
    }


    /**
     * Sends the SignupResendRequest to signupFormResend on the auth base URL and reports a
     * SignupFormResponse with its status code.
     */
    fun resendSignupForm(
        request: SignupResendRequest,
        response: (ApiResult<TaggedValue<SignupFormResponse>, APIError>) -> Unit,
    ) {
        val retrofit = RetrofitClient.buildRetrofit(baseUrl)
        retrofit.create(ApiInterface::class.java)
            .signupFormResend(request)
            .enqueue(object : Callback<SignupFormResponse> {
                override fun onFailure(call: Call<SignupFormResponse>, t: Throwable) {
                    response(ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context, t as Exception),
                    ))
                }

                override fun onResponse(
                    call: Call<SignupFormResponse>,
                    res: Response<SignupFormResponse>,
                ) {
                    if (res.isSuccessful && res.body() != null) {
                        response(
                            ApiResult(
                                data = TaggedValue(res.body()!!, res.code()),
                            )
                        )
                    } else {
                        response(
                            ApiResult(
                                error = APIError(
                                    res.code(),
                                    res.errorBody()?.string(),
                                )
                            )
                        )
                    }
                }
            })
    }


    /**
     * Non-Dex validation; like validateDexSignupForm it returns a LoginResponse on success, tagged
     * with the HTTP status so callers can tell, for example, 200 from 201.
     */
    fun validateSignupForm(
        request: SignupValidateRequest,
        response: (ApiResult<TaggedValue<LoginResponse>, APIError>) -> Unit,
    ) {
        // Same auth base URL as submitSignupForm and resendSignupForm, read again at this call.
        val retrofit = RetrofitClient.buildRetrofit(baseUrl)
        retrofit.create(ApiInterface::class.java)
            .signupFormValidate(request)
            .enqueue(object : Callback<LoginResponse> {
                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    response(ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context, t as Exception),
                    ))
                }

                override fun onResponse(
                    call: Call<LoginResponse>,
                    res: Response<LoginResponse>,
                ) {
                    if (res.isSuccessful && res.body() != null) {
                        response(
                            ApiResult(
                                data = TaggedValue(res.body()!!, res.code()),
                            )
                        )
                    } else {
                        response(
                            ApiResult(
                                error = APIError(
                                    res.code(),
                                    res.errorBody()?.string(),
                                )
                            )
                        )
                    }
                }
            })
    }
}
