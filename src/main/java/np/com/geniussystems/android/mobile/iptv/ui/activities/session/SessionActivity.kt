/*
 * Session-limit screen shown in a SessionFragment. Deleting a session goes through
 * SessionImplementor, which answers in onSessionDeleted. When opened from login, a deletion
 * triggers a fresh login using the username and reseller id decoded from the stored token.
 * LoginImplementor then calls onUserDetailLoaded, which starts the recent and category loads and
 * replaces the task with TVMainActivity. Otherwise the sessions are loaded in init and reloaded
 * after a failed delete. Each emission of SessionViewModel.sessions ends the loading indicator.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.session

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui2.PrefsDialogHelper
import config.ResourceConfig
import np.com.androidtv.BaseActivity
import np.com.androidtv.main.TVMainActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.SessionLayoutBinding
import np.com.geniussystems.android.mobile.iptv.parseapi.presenter.ParseImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter.LoginImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter.LoginPresenter
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor.ISessionCallback
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor.ISessionPresenter
import np.com.geniussystems.android.mobile.iptv.ui.activities.session.implementor.SessionImplementor
import np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model.UserDetailModelRepo
import np.com.geniussystems.library.client_sdk_android.model.login.UserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionDelete
import np.com.geniussystems.library.client_sdk_android.model.session.SessionModel
import np.com.geniussystems.library.client_sdk_android.model.session.SessionViewModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class SessionActivity : BaseActivity(), ISessionCallback {

    lateinit var binding: SessionLayoutBinding

    private var userLoginModel: UserLoginModel? = null

    /**
     * Both presenters are built with this activity as their callback target, before init runs.
     */
    private val sessionPresenter: ISessionPresenter = SessionImplementor(this)
    private var loginPresenter: LoginPresenter = LoginImplementor(this, this)
    /**
     * Replaced in init by an instance built with this activity.
     */
    private var parseImplementor: ParseImplementor = ParseImplementor()

    /**
     * Defaults to true, matching the default read from the "is_from_login" extra.
     */
    private var fromLogin = true

    /**
     * Only hides the loading indicator; the list itself is not read here.
     */
    private fun onSessionsChanged(sessions: List<SessionModel>) {
        hideLoading()
    }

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
     * Copies every login field from userLoginModel into the delete request, adding the chosen
     * session id as text. Each field is null when no model was passed in.
     */
    fun deleteSession(sessionId: Long) {
        showLoading()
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

    override fun getLayout(): View {
        binding = SessionLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        // Points resource loading at the base URL stored by PrefsDialogHelper before anything else
        // in this screen loads.
        ResourceConfig.update(PrefsDialogHelper.getResourceBaseUrl(this))
        parseImplementor = ParseImplementor(this)
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("user_detail_model")) {
                // Hard cast: an extra of any other type throws ClassCastException here.
                userLoginModel = intent.getSerializableExtra("user_detail_model") as UserLoginModel
            }
            fromLogin = intent.getBooleanExtra("is_from_login",true)
        }
        // The session list is fetched up front only when not coming from login.
        if (!fromLogin) {
            sessionPresenter.loadSessions()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container,
                SessionFragment(intent.getStringExtra("error_message").toString())).commit()
        // The observer is bound to this activity's lifecycle, so it stops with the activity.
        ViewModelProvider(this).get(SessionViewModel::class.java).sessions.observe(
            this, Observer(this::onSessionsChanged)
        )
    }

    /**
     * Reached after a successful login. The stored token gives the reseller id and serial for the
     * recent and category loads. The user id comes from UserDetailModelRepo, whose value must
     * already be set or the !! throws.
     */
    override fun onUserDetailLoaded(userDetailModel: UserDetailModel) {
        val accessToken = PrefsHelper.getString(this, "access_token", "") ?: ""
        hideLoading()

        parseImplementor.loadRecent(AppUtils.getResellerId(accessToken))
        parseImplementor.loadCategories(
            AppUtils.getSerial(accessToken).toString(),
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
