/*
 * Runs login on top of the client SDK, keeps tokens and user data in shared preferences, and
 * reports to whichever listener it was built with. login loads user details, and a 401 there
 * triggers one token refresh and retry. If the refresh fails, the saved credentials are
 * resubmitted as a full login, and its success calls login again. retryCount is the state shared
 * across these callbacks that bounds the loop, and error bodies are turned into messages by
 * showError.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter

import login.NewLoginCallback
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import app.errors.SdkConfig
import app.session.SessionHolder
import login.LoginModel
import java.io.Serializable
import np.com.geniussystems.android.mobile.iptv.MainApp
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.PreferenceHelper
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.view.LoginView
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.SessionExpiredActivity
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor.ISessionCallback
import np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model.UserDetailModelRepo
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.RefreshTokenModel
import np.com.geniussystems.library.client_sdk_android.model.login.UserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.json.JSONObject

/**
 * The primary constructor leaves all three listeners null. Each secondary constructor sets exactly
 * one of them, and the ?. calls on the other two do nothing.
 */
class LoginImplementor(private val context: Context) : LoginPresenter {

    private var loginView: LoginView? = null
    private var newLogin: NewLoginCallback? = null
    private var sessionCallback: ISessionCallback? = null
    /**
     * Assigned only when user details load with status 200. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDetailModel: UserDetailModel
    /**
     * At 0, a 401 may start a token refresh. At 1, the retry has already happened, so the next 401
     * is shown as an error. It is reset to 0 after that error or on success.
     */
    private var retryCount = 0

    constructor(loginView: LoginView, context: Context) : this(context) {
        this.loginView = loginView
    }

    constructor(newLogin: NewLoginCallback, context: Context) : this(context) {
        this.newLogin = newLogin
    }

    constructor(sessionCallback: ISessionCallback?, context: Context) : this(context) {
        this.sessionCallback = sessionCallback
    }



    /**
     * On status 200, the login methods are cached as a JSON string under auth_modes. On an error,
     * the message is shown and the cache is emptied. Data with any other status changes nothing.
     */
    private fun handleLoginMethods(result: ApiResult<out TaggedValue<*>, APIError>) {
        if (result.hasData() && result.data.status == 200) {
            val json = Gson().toJson(result.data.value)
            PrefsHelper.putString(context, "auth_modes", json)
            loginView?.showProgress()
        } else if (result.hasError()) {
            loginView?.showMessageBar(1, result.error.message)
            PrefsHelper.putString(context, "auth_modes", "")
        }
    }



    private fun refreshTokenAndRetry(username: String, resellerId: String) {
        // Raised here and lowered as soon as handleLoginResponse runs.
        SdkConfig.initialized = true

        // Pairs the stored refresh token with a session id taken from the stored access token.
        // Missing values fall back to an empty string and the text null.
        val refreshTokenModel = RefreshTokenModel(
            PrefsHelper.getString(context, "refresh_token", ""),
            AppUtils.getSessionId(PrefsHelper.getString(context,"access_token","null"))
        )

        SdkConfig.instance.createAuthModule().refreshToken(
            false,
            AppUtils.getSerial(PrefsHelper.getString(context,"access_token","null")),
            refreshTokenModel
        ) { result ->
            handleLoginResponse(username, resellerId, result)
        }
    }



    /**
     * On 200, the new tokens replace the old ones and login is called again, which is the retry.
     * Any other non-connection error falls back to a full login with saved credentials. Every
     * remaining case calls showError with an empty string, which fails JSON parsing and shows the
     * generic message.
     */
    private fun handleLoginResponse(
        username: String?,
        resellerId: String?,
        result: ApiResult<out TaggedValue<*>, APIError>
    ) {
        SdkConfig.initialized = false
        when {
            result.hasData() && result.data.status == 200 -> {
                val loginSuccess = result.data.value as LoginResponse
                // Stored with its type prefix: type Bearer and token abc give "Bearer abc". This
                // combined string is what the AppUtils helpers are passed.
                PrefsHelper.putString(context, "access_token", "${loginSuccess.tokenType} ${loginSuccess.accessToken}")
                PrefsHelper.putString(context, "refresh_token", loginSuccess.refreshToken)
                login(username, resellerId)
            }

            result.hasError() && !result.error.isConnectionError -> {
                val storedUsername = PrefsHelper.getString(MainApp.context!!, "USERNAME_PREFS", "")
                val storedPassword = PrefsHelper.getString(MainApp.context!!, "PASSWORD_PREFS", "")
                val accountId = PrefsHelper.getString(MainApp.context!!, "account_id", "")
                val accountToken = PrefsHelper.getString(MainApp.context!!, "account_token", "")
                val accountType = PrefsHelper.getString(MainApp.context!!, "account_type", "")
                val resellerId = PrefsHelper.getInt(context, "reseller_id", 0)

                // The fallback needs a non-empty username and password and a non-zero reseller_id.
                // Otherwise the refresh error is shown.
                if (!storedUsername.equals("", ignoreCase = true) && resellerId != 0 && !storedPassword.equals("", ignoreCase = true)) {
                    // The reseller id sent here comes from the access token, not from reseller_id.
                    val userLoginModel = UserLoginModel(
                        storedUsername, storedPassword,
                        AppUtils.getResellerId(PrefsHelper.getString(context, "access_token","null")),
                        Build.ID,accountId,accountToken,accountType
                    )
                    submitLoginModel(userLoginModel)
                } else {
                    showError(result.error.message)
                }
            }

            else ->showError("")
        }
    }

    /**
     * On 200, the details are stored in preferences, published to UserDetailModelRepo and passed
     * to each listener that is set. A 401 takes the refresh path bounded by retryCount, and a 403
     * goes to the view's API error handler. A connection error reports no internet, and anything
     * else goes through showError.
     */
    private fun handleUserDetailResponse(
        username: String?,
        resellerId: String?,
        result: ApiResult<out TaggedValue<*>, APIError>
    ) {
        if (result.hasData()) {
            loginView?.hideLoading()
            when (result.data.status) {
                200 -> {
                    userDetailModel = result.data.value as UserDetailModel


                    with(PreferenceHelper) { context.saveUserDetails(userDetailModel) }

                    PrefsHelper.putInt(context, "RESELLER_ID_PREFS", userDetailModel.reseller.resellerId)
                    PrefsHelper.putInt(context, "SUBSCRIBER_ID_PREFS", userDetailModel.userModel.id)
                    PrefsHelper.putString(context, "SERIAL_PREFS", AppUtils.getSerial(PrefsHelper.getString(context, "access_token", "null")))
                    // Overwrites the reseller id text that saveCredentials put under this key with
                    // the reseller's user name.
                    PrefsHelper.putString(context, "RESELLER_PREFS", userDetailModel.reseller.resellerUserName)
                    PrefsHelper.putString(context, "USER_DISTRICT_NAME", userDetailModel.userModel.district)
                    PrefsHelper.putInt(context, "SUBSCRIBER_STB_ID_PREFS", AppUtils.getUserId(PrefsHelper.getString(context, "access_token", "null")).toInt())
                    PrefsHelper.putString(context, "USERNAME_PREFS", userDetailModel.username)
                    PrefsHelper.putString(context, "FULLNAME_PREFS", "${userDetailModel.userModel.fname} ${userDetailModel.userModel.lname}")

                    UserDetailModelRepo.getUserDetail().value = userDetailModel
                    loginView?.onUserDetailLoaded(userDetailModel)
                    sessionCallback?.onUserDetailLoaded(userDetailModel)
                    newLogin?.onUserDetailLoaded(userDetailModel)
                    PrefsHelper.putString(context, "session", "session")
                    retryCount = 0
                }

                204 -> {
                    showError(result.error.message)
                }

                else -> {
                    showError(result.error.message)
                }
            }
        } else if (result.hasError()) {
            when (result.error.statusCode) {
                401 -> {
                    if (retryCount == 1) {
                        retryCount = 0
                        showError(result.error.message)
                    } else {
                        // Without a stored refresh token there is nothing to retry with.
                        if (!PrefsHelper.getString(context, "refresh_token", "").equals("", ignoreCase = true)) {
                            refreshTokenAndRetry(username.toString(), resellerId.toString())
                            // Counted so that a 401 on the retried login stops the loop instead of
                            // refreshing again.
                            retryCount++
                        } else {
                            showError(result.error.message)
                        }
                    }
                }

                403 -> loginView?.handleApiError(result.error.statusCode, result.error.message)
                else -> {
                    if (result.error.isConnectionError) {
                        loginView?.noInternetConnection()
                    } else {
                        showError(result.error.message)
                    }
                }
            }
        }
    }


    /**
     * Expects a JSON object with message and code fields: {"message":"Bad","code":401} shows Bad
     * and passes (Bad, 401) to newLogin. A null message reports Could not fetch data with code
     * 1400. Non-JSON text lands in the catch, where newLogin gets the exception's message. If only
     * code is missing, the view gets Bad and then the generic text.
     */
    private fun showError(message:String?)
    {

        try {
            if (message != null) {
                val jsonObject = JSONObject(message)
                loginView?.showError(jsonObject.getString("message"))
                newLogin?.onLoginError(jsonObject.getString("message"), jsonObject.getInt("code"))
            } else {
                loginView?.showError("Could not fetch data")
                newLogin?.onLoginError("Could not fetch data", 1400)
            }
        } catch (e: Exception) {
            loginView?.showError("Could not fetch data")
            newLogin?.onLoginError(e.localizedMessage, 1400)
        }
    }



    /**
     * The stored fcm_token is cleared before the request goes out. The response comes back to
     * handleSubmitResponse with the same model.
     */
    private fun submitLoginModel(loginModel: LoginModel) {
        PrefsHelper.putString(context, "fcm_token", "")

        val callback: (ApiResult<out TaggedValue<*>, APIError>) -> Unit = { result ->
            handleSubmitResponse(loginModel, result)
        }

        SdkConfig.instance.createAuthModule().submitLogin(loginModel, callback)
    }


    /**
     * On data, the tokens are stored without checking the status. Only a UserLoginModel goes on to
     * save its ids, mark the session and call login, which closes the loop back to
     * handleUserDetailResponse.
     */
    private fun handleSubmitResponse(loginModel: LoginModel, result: ApiResult<out TaggedValue<*>, APIError>) {
        if (result.hasData()) {
            val loginSuccess = result.data.value as LoginResponse
            PrefsHelper.putString(context, "access_token",
                "${loginSuccess.tokenType} ${loginSuccess.accessToken}")
            PrefsHelper.putString(context, "refresh_token", loginSuccess.refreshToken)

            if (loginModel is UserLoginModel) {
                PrefsHelper.putInt(context, "reseller_id", loginModel.resellerId!!)
                saveCredentials(loginModel.resellerId!!, loginModel.username!!)
                PrefsHelper.putString(context, "session", "session")
                login(loginModel.username!!, loginModel.resellerId.toString())
            }
        } else if (result.hasError()) {
            val code = result.error.statusCode
            when (code) {
                // Signs the Google account out before showing the error. Any exception thrown in
                // this block is swallowed, and then nothing is shown.
                500 -> {
                    try {
                        val googleSignInOptions = context.getString(R.string.server_client_id)?.let {
                            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestIdToken(it)
                                .build()
                        }
                        val googleSignInClient = googleSignInOptions?.let { GoogleSignIn.getClient(context, it) }
                        googleSignInClient?.signOut()
                        showError(result.error.message)
                    } catch (ex: Exception) {
                        // ignored
                    }
                }
                400 -> {
                    loginView?.hideLoading()
                    val completeJSONString = result.error.message
                    // The body must parse as a SessionResponse. Its sessionModel is published to
                    // SessionHolder, and the session-expired screen opens with the message and the
                    // submitted model. The cast to Serializable throws for models that do not
                    // implement it.
                    val sessionResponse = Gson().fromJson(completeJSONString, SessionResponse::class.java)

                    SessionHolder.sessions.value= sessionResponse.sessionModel
                    val intent = Intent(MainApp.context, SessionExpiredActivity::class.java)
                    intent.putExtra("error_message", sessionResponse.message)
                    intent.putExtra("is_from_login", true)
                    intent.putExtra("user_detail_model", loginModel as Serializable)
                    context.startActivity(intent)
                }
                422 -> {
                    // no action for this status
                }
                else -> {
                    // Connection errors are dropped silently here, while handleUserDetailResponse
                    // reports them to the view.
                    if (!result.error.isConnectionError) {
                        showError(result.error.message)
                    }
                }
            }
        }
    }


    /**
     * Writes through MainApp.context and stores null under PASSWORD_PREFS.
     */
    private fun saveCredentials(resellerId:Int,username:String)
    {
        PrefsHelper.putString(MainApp.context!!, "RESELLER_PREFS", resellerId.toString())

        PrefsHelper.putString(MainApp.context!!, "USERNAME_PREFS", username)
        PrefsHelper.putString(MainApp.context!!, "PASSWORD_PREFS", null)

    }



    /**
     * Null arguments reach the SDK as the text null through toString. The result is handled by
     * handleUserDetailResponse.
     */
    override fun login(username: String?, resellerId: String?) {
        val callback: (ApiResult<out TaggedValue<*>, APIError>) -> Unit = { result ->
            handleUserDetailResponse(username, resellerId, result)
        }

        SdkConfig.instance.createUserModule().loadRemoteDevices(username.toString(), resellerId.toString(), callback)
    }



    /**
     * Requests the login-method groups from a backend endpoint. handleLoginMethods caches the
     * result.
     */
    override fun fetchLoginMethods() {
        val callback: (ApiResult<out TaggedValue<*>, APIError>) -> Unit = { result ->
            handleLoginMethods(result)
        }

        SdkConfig.instance.createResourceModule().fetchLoginMethods(np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://resources.tvservice.example/public/auth/v1/login-method-groups/"), callback)
    }



}
