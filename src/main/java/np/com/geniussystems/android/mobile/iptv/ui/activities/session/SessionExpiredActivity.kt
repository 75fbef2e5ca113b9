/*
 * Screen shown when a session must be freed before signing in. It lists the sessions from
 * SessionHolder in a horizontal RecyclerView. Tapping one either retries a DEX login carrying that
 * session id, when a DexLoginModel extra was given, or deletes the session through
 * SessionImplementor. A successful retry stores the new tokens and logs in. A deletion reaches
 * onSessionDeleted, which logs in again when opened from login. Both login paths end in
 * onUserDetailLoaded, which launches TVMainActivity. Back navigation and 401 errors lead to
 * NewLoginActivity, and retry errors appear as toasts chosen by status code.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.errors.SdkConfig
import app.session.SessionHolder
import np.com.androidtv.BaseActivity
import np.com.androidtv.NewLoginActivity
import np.com.androidtv.main.TVMainActivity
import np.com.geniussystems.android.mobile.iptv.databinding.ActivitySessionExpiredBinding
import np.com.geniussystems.android.mobile.iptv.parseapi.presenter.ParseImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter.LoginImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter.LoginPresenter
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.adapter.SessionAdapter
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor.ISessionCallback
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor.ISessionPresenter
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor.SessionImplementor
import np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model.UserDetailModelRepo
import np.com.geniussystems.library.client_sdk_android.model.login.DexLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.UserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionDelete
import np.com.geniussystems.library.client_sdk_android.model.session.SessionModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.json.JSONObject

class SessionExpiredActivity : BaseActivity(), ISessionCallback {

    lateinit var binding: ActivitySessionExpiredBinding

    /**
     * Set only when no DexLoginModel arrived, so at most one of these two models is non-null.
     */
    private var userLoginModel: UserLoginModel? = null
    private var dexLoginModel: DexLoginModel? = null

    private var loginPresenter: LoginPresenter = LoginImplementor(this, this)
    private val sessionPresenter: ISessionPresenter = SessionImplementor(this)

    /**
     * Defaults to true, matching the default read from the "is_from_login" extra.
     */
    private var fromLogin = true

    /**
     * From login, the user is logged in again whatever success is. Otherwise the sessions are
     * reloaded only when the delete failed.
     */
    override fun onSessionDeleted(success: Boolean) {
        if (fromLogin) {
            val accessToken = PrefsHelper.getString(this, "access_token", "") ?: ""
            loginPresenter.login(
                AppUtils.getUsername(accessToken),
                AppUtils.getResellerId(accessToken).toString()
            )
        } else {
            if (!success) {
                sessionPresenter.loadSessions()
            }
        }
    }

    /**
     * The path depends on which model init stored. A DEX model is re-sent as a login of type
     * "retry" with this session id; otherwise the session is deleted using the user login fields.
     */
    fun retrySession(sessionId: Long) {
        val dexModel = dexLoginModel
        if (dexModel != null) {
            showLoading()
            // copy keeps every other DEX field and changes only type and sessionId.
            val retryModel = dexModel.copy(
                type = "retry",
                sessionId = sessionId.toString()
            )
            // The result comes back through handleRetryResult, which hides loading only on
            // failure; on success loading stays up until onUserDetailLoaded.
            SdkConfig.getInstance().getLoginModule().login(retryModel) { result -> handleRetryResult(result) }
        } else {
            showLoading()
            // Each field is null when userLoginModel is null.
            val sessionState = SessionDelete(
                username = userLoginModel?.username,
                password = userLoginModel?.password,
                resellerId = userLoginModel?.resellerId.toString(),
                deviceId = userLoginModel?.deviceId,
                sessionId = sessionId.toString(),
                accountId = userLoginModel?.accountId,
                loginType = userLoginModel?.loginType,
                token = userLoginModel?.token,
                otp = userLoginModel?.otp,
                mobile = userLoginModel?.mobile,
                resellerName = userLoginModel?.resellerName,
                subscriberId = userLoginModel?.subscriberId
            )
            sessionPresenter.deleteSession(sessionState)
        }
    }

    /**
     * Data is taken as a LoginResponse and passed on to token saving. Without data, an error is
     * assumed present; the !! throws if it is not.
     */
    private fun handleRetryResult(result: ApiResult<out TaggedValue<*>, APIError>) {
        if (result.hasData()) {
            saveTokensAndLogin(result.data!!.value as LoginResponse)
        } else {
            hideLoading()
            val message = result.error!!.message.toString()

            when (result.error!!.statusCode) {
                // For 400, the error text is parsed as a JSON object and its "message" string is
                // shown. For example, {"message":"Session not found"} shows "Session not found".
                // Text that is not JSON falls back to the raw message.
                400, 401, 422 -> {
                    when (result.error!!.statusCode) {
                        400 -> {
                            try {
                                val json = JSONObject(message)
                                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT)
                                    .show()
                            } catch (e: Exception) {
                                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                            }
                        }

                        // A 401 shows the raw message and leaves this screen for the login screen.
                        401 -> {
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                            navigateToLogin()
                        }

                        // Expects an object of field errors under "message" and shows the first
                        // text of the first field. For example, {"message":{"session_id":["Invalid
                        // session"]}} shows "Invalid session". An empty array gives an empty toast
                        // through optString. A non-array value throws and falls back to the raw
                        // text.
                        422 -> {
                            try {
                                val jsonObj = JSONObject(message)
                                val errorsObj = jsonObj.getJSONObject("message")
                                val iterator = errorsObj.keys()
                                if (iterator.hasNext()) {
                                    val key = iterator.next()
                                    Toast.makeText(
                                        this,
                                        errorsObj.getJSONArray(key).optString(0),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                } else {
                                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: Exception) {
                                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                else -> {
                    // Any other status code shows the raw error text.
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Stores the token as type and value joined by a space; for example, "Bearer" and "abc" are
     * saved as "Bearer abc". The stored token is read back, and the username and reseller id
     * decoded from it feed the login call.
     */
    private fun saveTokensAndLogin(response: LoginResponse) {
        PrefsHelper.putString(this, "access_token", "${response.tokenType} ${response.accessToken}")
        PrefsHelper.putString(this, "refresh_token", response.refreshToken)
        val accessToken = PrefsHelper.getString(this, "access_token", "")

        loginPresenter.login(
            AppUtils.getUsername(accessToken),
            AppUtils.getResellerId(accessToken).toString()
        )

    }

    /**
     * CLEAR_TOP brings an existing NewLoginActivity in the stack to the top, removing the
     * activities above it; this screen is then finished.
     */
    fun navigateToLogin() {
        val intent = Intent(this, NewLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun getLayout(): View {
        binding = ActivitySessionExpiredBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        // Back is replaced by going to the login screen instead of returning to the previous
        // screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToLogin()
            }
        })
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("dex_login_model")) {
                // The safe cast leaves dexLoginModel null for an extra of another type, which lets
                // the user-model extra be read next.
                dexLoginModel = intent.getSerializableExtra("dex_login_model") as? DexLoginModel
            }
            // Read only when there is no DEX model, so retrySession takes the delete path only in
            // that case.
            if (intent.hasExtra("user_detail_model") && dexLoginModel == null) {
                userLoginModel = intent.getSerializableExtra("user_detail_model") as UserLoginModel
            }
            fromLogin = intent.getBooleanExtra("is_from_login",true)
        }

        // Set error message
        val errorMessage = intent?.getStringExtra("error_message") ?: ""
        binding.secondTextView.text = errorMessage
        // Read once here and not observed, so later changes to SessionHolder are not reflected in
        // the list.
        val sessions = SessionHolder.sessions.value
        if (sessions != null) {
            binding.recyclerView.visibility = View.VISIBLE

            binding.recyclerView.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // A tap on a session passes its id to retrySession.
            binding.recyclerView.adapter =
                SessionAdapter(sessions) { session ->
                    onSessionItemClick(session)
                }

            if (sessions.isNotEmpty()) {
                // Posted so the focus request runs on a later pass of the main thread, after init
                // returns.
                binding.recyclerView.post {
                    focusFirstSession()
                }
            }
        } else {
            // Only a null list hides the view; an empty list stays visible without focus.
            binding.recyclerView.visibility = View.GONE
        }
    }

    private fun onSessionItemClick(session: SessionModel) {
        retrySession(session.id)
    }

    private fun focusFirstSession() {
        binding.recyclerView.requestFocus()
    }

    /**
     * Reached after a successful login. The user's district is saved as "device_location". The
     * stored token gives the serial and reseller id for the recent and category loads. The user id
     * comes from UserDetailModelRepo, whose value must already be set or the !! throws.
     */
    override fun onUserDetailLoaded(userDetailModel: UserDetailModel) {
        PrefsHelper.putString(this, "device_location",userDetailModel.userModel.district)


        val parseImplementor = ParseImplementor()
        val accessToken = PrefsHelper.getString(this, "access_token", "")
        hideLoading()

        parseImplementor.loadRecent(AppUtils.getResellerId(accessToken))
        parseImplementor.loadCategories(
            AppUtils.getSerial(accessToken),
            AppUtils.getResellerId(accessToken).toString(),
            UserDetailModelRepo.getUserDetail().value!!.userModel.id
        )
        val launchIntent = Intent(this, TVMainActivity::class.java)
        launchIntent.putExtra("user_detail_model", userDetailModel)
        launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The flags in effect are NEW_TASK and CLEAR_TASK, so TVMainActivity starts in a fresh
        // task with earlier activities removed.
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(launchIntent)
        // Finishing removes this screen from the back stack.
        finish()
    }
}
