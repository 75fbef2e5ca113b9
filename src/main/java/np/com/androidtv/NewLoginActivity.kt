/*
 * Handles the outcome of the shared login host screens. The token callbacks store the access and
 * refresh tokens, then ask a LoginImplementor to log in with the username and reseller id read
 * back from the stored token. A successful user-detail load logs an analytics event, starts
 * ParseImplementor loading of recent items and categories, and opens TVMainActivity in a fresh
 * task. The login callback sends session responses to SessionExpiredActivity with a model to retry
 * with. The presenter is created only in the token callbacks, so one of them must run before any
 * login goes through it.
 */
package np.com.androidtv

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import app.choice.ChoiceFragment
import app.login.host.AuthState
import app.login.host.LoginActivityBase
import app.login.host.LoginFragmentBase
import com.google.gson.Gson
import login.NewLoginCallback
import np.com.geniussystems.android.mobile.iptv.R
import np.com.androidtv.main.TVMainActivity
import np.com.geniussystems.android.mobile.iptv.MainApp
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.DefaultLauncherHelper
import np.com.geniussystems.android.mobile.iptv.parseapi.presenter.ParseImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter.LoginImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter.LoginPresenter
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.SessionExpiredActivity
import np.com.geniussystems.android.stb.lib.login.ui.walkthrough.WalkthroughData
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid
import np.com.geniussystems.library.client_sdk_android.model.login.DexLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.UserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionResponse
import np.com.geniussystems.batabaran.response.Batabaran
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import app.errors.SdkConfig
import app.session.SessionHolder
import org.json.JSONObject

class NewLoginActivity : LoginActivityBase(), NewLoginCallback {
    private var presenter: LoginPresenter? = null
    /**
     * Replaced in onUserDetailLoaded by an instance built with this activity, before any loading
     * starts.
     */
    private var parseImplementor = ParseImplementor()
    override fun forwardLoginResponse(result: LoginResponse) {
        // Stores type and token joined by a space, so "Bearer" and "abc" become "Bearer abc". The
        // AppUtils lookups below read username and reseller id from this string.
        PrefsHelper.putString(
            this,
            "access_token",
            result.tokenType + " " + result.accessToken
        )
        PrefsHelper.putString(this, "refresh_token", result.refreshToken)
        val token = PrefsHelper.getString(
            this,
            "access_token",
            "null"
        )
        this.presenter = LoginImplementor(this, this)
        // Logs in at once, unlike forwardLoginCompletion, which first waits for loadServices.
        this.presenter!!.login(AppUtils.getUsername(token), AppUtils.getResellerId(token).toString())
    }

    override fun onUserDetailLoaded(userDetail: UserDetailModel) {
        PrefsHelper.putString(this, "device_location", userDetail.userModel.district)

        val token = PrefsHelper.getString(
            this,
            "access_token", ""
        )
        AnalyticsTracker.getInstance(this).logEvent(
            "login", AnalyticsEvent.Builder()
                .setResellerName(AppUtils.getResellerName(token))
                .setSuccess(true)
                .setRegistrationType(userDetail.registration_type)
                .build()
        )

        val serial = AppUtils.getSerial(token)
        // toInt throws if the user id taken from the token is not numeric.
        val userId = AppUtils.getUserId(token).toInt()

        // A ParseImplementor built with this activity replaces the field's no-argument instance
        // before the two loads below use it.
        this@NewLoginActivity.parseImplementor = ParseImplementor(this@NewLoginActivity)
        val resellerId = AppUtils.getResellerId(token)
        parseImplementor.loadRecent(resellerId)
        parseImplementor.loadCategories(serial, AppUtils.getResellerId(token).toString(),userId)


        val intent = Intent(this, TVMainActivity::class.java)
        intent.putExtras(this.intent)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Replaces the flags set on the line above with CLEAR_TASK plus NEW_TASK, so the main
        // screen starts in a new task with nothing left behind it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)

        finish()
    }

    override fun forwardLoginCompletion(result: LoginResponse) {
        PrefsHelper.putString(
            this,
            "access_token",
            result.tokenType + " " + result.accessToken
        )
        PrefsHelper.putString(this, "refresh_token", result.refreshToken)
        val token = PrefsHelper.getString(
            this,
            "access_token",
            "null"
        )

        this.presenter = LoginImplementor(this, this)

        // Username and reseller id joined by a hyphen, so "alice" and 12 give "alice-12". This is
        // the serial sent to loadServices.
        val serial =
            AppUtils.getUsername(token) + "-" + AppUtils.getResellerId(token)

        // The login waits for the loadServices callback. The presenter is assigned just above, so
        // resumeLogin finds it set.
        SdkConfig.getInstance().getApiClient().loadServices(serial, np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://api.example/")) {
            resumeLogin(this@NewLoginActivity, token, it)
        }
    }

    // Continues the login with the token captured before the serial check
    private fun resumeLogin(
        activity: NewLoginActivity,
        token: String,
        it: ApiResult<TaggedValue<Batabaran>, APIError>
    ) {
        // When the result has no data, nothing else is called, so neither a login nor an error
        // callback follows.
        if (it.hasData()) {
            activity.presenter?.login(
                AppUtils.getUsername(token),
                AppUtils.getResellerId(token).toString()
            )
        }
    }


    override fun login(
        response: Any?,
        username: String,
        password: String,
        resellerId: String,
        resellerName: String,
        subscriberId: String,
        phone: String
    ) {

        // An exact, case-sensitive match on the reseller name selects this path. It ends by
        // handing a retry model to SessionExpiredActivity.
        if (resellerName == "Dex Login") {

            var sessionId = ""
            // If the response is not a JSON object or has no session_id, the id stays empty.
            try {
                val json = JSONObject(response.toString())
                sessionId = if (json.has("session_id")) json.optString("session_id", "") else ""
            } catch (_: Exception) {
            }

            val deviceId = Build.ID
            val uniqueId = UniqueAndroid.getID()

            // The login name is the e-mail or the mobile number the login form sent.
            val isEmail = android.util.Patterns.EMAIL_ADDRESS.matcher(username).matches()
            // Only one of the two username slots is filled. A name matching the e-mail pattern
            // goes in the last argument with the third left null, and any other name goes the
            // other way round.
            val model = DexLoginModel(
                deviceId,
                uniqueId,
                username.takeUnless { isEmail },
                password,
                "retry",
                sessionId,
                username.takeIf { isEmail }
            )

            // A response Gson cannot parse clears the shared session value rather than leaving an
            // older one in place.
            try {
                val parsed = Gson().fromJson(response.toString(), SessionResponse::class.java)
                SessionHolder.sessions.value = parsed.sessionModel
            } catch (_: Exception) {
                SessionHolder.sessions.value = null
            }

            var message: String? = ""
            // The message comes from Gson first, then from a plain JSON lookup, and finally falls
            // back to an empty string.
            try {
                val parsed = Gson().fromJson(response.toString(), SessionResponse::class.java)
                message = parsed.message
            } catch (_: Exception) {
                try {
                    message = JSONObject(response.toString()).optString("message", "")
                } catch (_: Exception) {
                    message = ""
                }
            }

            val intent = Intent(this, SessionExpiredActivity::class.java).apply {
                putExtra("is_from_login", true)
                putExtra("error_message", message)
                putExtra("dex_login_model", model)
            }

            startActivity(intent)
            // Finishing and returning keep the general path below from running for this login
            // type.
            finish()
            return
        }

        // Unlike the path above, a parse failure here is not caught, so it leaves login as an
        // exception.
        val sessionResponse =
            Gson().fromJson(response.toString(), SessionResponse::class.java)
        SessionHolder.sessions.value = sessionResponse.sessionModel

        // Case-sensitive match on the reseller name. Any name not listed gives an empty type.
        val userType: String = when (resellerName) {
            "google login" -> "google"
            "Mobile Phone Login" -> "retry"
            "ncell login" -> "ncell"
            else -> ""
        }

        val intent = android.content.Intent(
            MainApp.context,
            SessionExpiredActivity::class.java
        )

            // resellerId.toInt() throws for a non-numeric id. The username and the password each
            // fill two slots.
            val userLoginModel = UserLoginModel(
                username,
                password,
                resellerId.toInt(),
                Build.ID,
                username,
                password,
                userType,
                resellerName,
                null,
                subscriberId,
                phone
            )

            val message = sessionResponse.message
            intent.putExtra("error_message", message)
            intent.putExtra("is_from_login", true)
            intent.putExtra("user_detail_model", userLoginModel)
            // This path does not call finish, so the login screen stays on the back stack below
            // the session screen.
            startActivity(intent)

    }

    fun getAndroidId(): String {
        // Returns the literal "Username" if the settings lookup throws.
        return try { Settings.Secure.getString(contentResolver, "android_id") } catch (_: Exception) { "Username" }
    }
    override fun onLoginError(message: String?, errorCode: Int) {
        val code = errorCode ?: 1400
        // A null message is replaced by the loginErrorMessage resource before the host moves to
        // its error state.
        navigate(AuthState.Error(code, message ?: getString(R.string.loginErrorMessage)))
    }

    override fun createInitialFragment(): LoginFragmentBase {
        return ChoiceFragment.create()
    }

    /**
     * Four pages, in order. Only the first lacks the extra action, and only the second uses the
     * alternate main action.
     */
    override fun getWalkthroughData() = arrayListOf(
        WalkthroughData(
            getString(R.string.walkthroughTitle1),
            getString(R.string.walkthroughDescription1),
            getString(R.string.walkthroughAction)
        ),
        WalkthroughData(
            getString(R.string.walkthroughTitle2),
            getString(R.string.walkthroughDescription2),
            getString(R.string.walkthroughActionAlt),
            getString(R.string.walkthroughExtraAction)
        ),
        WalkthroughData(
            getString(R.string.walkthroughTitle3),
            getString(R.string.walkthroughDescription3),
            getString(R.string.walkthroughAction),
            getString(R.string.walkthroughExtraAction)
        ),
        WalkthroughData(
            getString(R.string.walkthroughTitle4),
            getString(R.string.walkthroughDescription4),
            getString(R.string.walkthroughAction),
            getString(R.string.walkthroughExtraAction)
        )
    )

    override fun isNewSignupFlow(): Boolean = true

    override fun handleBack(activity: Activity): Boolean {
        // The result given to the host is whether DefaultLauncherHelper reports its accessibility
        // service as enabled for this activity.
        return DefaultLauncherHelper(activity).isAccessibilityServiceEnabled()
    }
}
