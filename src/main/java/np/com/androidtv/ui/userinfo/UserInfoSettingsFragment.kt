package np.com.androidtv.ui.userinfo

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.FirebaseMessaging
import np.com.androidtv.AuthenticationActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel.CategoriesRepo
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model.UserDetailModelViewModel
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import app.errors.SdkConfig

class UserInfoSettingsFragment : GuidedStepSupportFragment() {

    lateinit var model: UserDetailModelViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // model is assigned before super.onCreate so it is already set whenever p1 reads it;
        // reading this lateinit earlier throws.
        model = ViewModelProvider(this).get(UserDetailModelViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    /**
     * Without an explicit id, the id is the hash of headerText, so two id-less actions with the
     * same header get the same id.
     */
    private fun createAction(headerText: String, text: String, isSecondaryTextVisible: Boolean = true, id: Long? = null, isHeader: Boolean = false): GuidedAction {
        return GuidedAction.Builder(activity)
                .r(id?:headerText.hashCode().toLong())
                .y(headerText)
                .l(true)
                .f(text)
                .m(isSecondaryTextVisible)
                .s(true)
                .z()
    }

    override fun B1(): Int = R.style.guided_step_theme

    override fun p1(actions: MutableList<GuidedAction>, bundle: Bundle?) {

        val logoutAction = GuidedAction.Builder(activity)
                .r(2L)
                .y(getString(R.string.logout))
                .o(true)
                .z()

        val deleteAccountAction = GuidedAction.Builder(activity)
                .r(11L)
                .y(getString(R.string.delete_account))
                .o(true)
                .z()

        val restartAction = GuidedAction.Builder(activity)
            .r(10L)
            .y("Refresh")
            .o(true)
            .z()

        actions.add(createAction("User Information", "", isSecondaryTextVisible = false, isHeader = true))
        actions.add(createAction("", "Name", true, 1))
        actions.add(createAction("", "Username", true, 2))
        actions.add(createAction("", "Wallet Balance", true, 5))
        actions.add(createAction("Powered By", "", false, isHeader = true))
        actions.add(createAction("Acme Media Pvt. Ltd.", "https://acme-media.example", true))
        actions.add(restartAction)
        actions.add(logoutAction)
        // A null user detail or registration_type makes this false, so the delete entry appears
        // only for accounts registered with "google".
        if (model.userDetail.value?.registration_type.equals(
                "google")) {
            actions.add(deleteAccountAction)
        }
    }

    override fun w1(action: GuidedAction) {
        // These cases match the literal ids given to the logout (2), delete (11) and refresh (10)
        // builders in p1.
        when (action.c()) {
            2L -> {
                showLogoutDialog()
            }
            11L -> {
               showDeleteAccountDialog()
            }
            10L -> {
                // The three flags start the splash screen in a fresh task and drop the current
                // back stack; finish then ends this activity as well.
                startActivity(Intent(activity, SplashActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                activity?.finish()
            }
        }
    }

    private fun clearSavedSession() {
        // Tokens are overwritten with the literal text "null" rather than removed, so later reads
        // get that text instead of their default.
        PrefsHelper.putString(activity as Context, "USERNAME_PREFS","null")
        PrefsHelper.putString(activity as Context, "access_token","null")
        PrefsHelper.putString(activity as Context, "refresh_token","null")
        PrefsHelper.putString(activity as Context, "fcm_token","")
        PrefsHelper.putString(activity as Context, "session","cleared")
        // Cached menu and category data are reset together with the stored tokens.
        CategoriesRepo.menuItems.value = null
        CategoriesRepo.categories.value = null
    }

    private fun showDeleteAccountDialog() {
        // The token is read when the dialog opens; both the reseller id and the user id are
        // derived from it.
        val accessToken = PrefsHelper.getString(requireContext(), "access_token","")
        val alertDialog = AlertDialog.Builder(context)
        with(alertDialog)
        {
            setTitle("StreamBox")
            setMessage("Are you sure you want to delete your account?")
            setPositiveButton("Yes") { dialog, _ ->

                (activity as UserInfoSettingActivity).showLoading()
                SdkConfig.instance.createEdModule().deleteAccount(resellerId = AppUtils.getResellerId(accessToken), userId = AppUtils.getUserId(accessToken)) {
                    Toast.makeText(this@UserInfoSettingsFragment.context, "Account Deleted", Toast.LENGTH_SHORT).show()
                    (activity as UserInfoSettingActivity).hideLoading()

                    // This topic is used only when SdkConfig.platform contains ".dev."; the other
                    // topic is used on every platform.
                    if(SdkConfig.platform.contains(".dev."))
                        FirebaseMessaging.getInstance().X("GeniusTestUser").c {
                            it.q()
                        }
                    FirebaseMessaging.getInstance().X("smartatv").c {
                        it.q()
                    }

                    startActivity(Intent(activity as Context, AuthenticationActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                    activity?.finish()
                }

            }
            setNegativeButton("NO") { _, _ ->
            }
            val alertDialog: AlertDialog = create()
            // Not cancelable, so the dialog closes only through Yes or NO.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    private fun showLogoutDialog() {
        val alertDialog = AlertDialog.Builder(context)
        with(alertDialog)
        {
            setTitle("StreamBox")
            setMessage("Are you sure you want to log out?")
            setPositiveButton("Yes") { _, _ ->
                (activity as UserInfoSettingActivity).showLoading()
                SdkConfig.instance.createUcModule().logout() {
                    // Only a successful result with status 200 clears the session; otherwise the
                    // session stays and the error message is shown.
                    if (it.isSuccess && it.data.status == 200) {
                        (activity as UserInfoSettingActivity).hideLoading()
                        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.L)
                                .b()
                                .d(getString(R.string.server_client_id))
                                .a()
// Build a GoogleSignInClient with the options specified by gso.
                        var mGoogleSignInClient = GoogleSignIn.getClient(activity as Context, gso)

                        mGoogleSignInClient.h()

                        // The session is cleared before AuthenticationActivity starts, so that
                        // screen never reads the old tokens.
                        clearSavedSession()

                        if(SdkConfig.platform.contains(".dev."))
                            FirebaseMessaging.getInstance().X("GeniusTestUser").c { firebaseTask ->
                                firebaseTask.q()
                            }
                        FirebaseMessaging.getInstance().X("smartatv").c { firebaseTask ->
                            firebaseTask.q()
                        }

                        startActivity(Intent(activity as Context, AuthenticationActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                        activity?.finish()
                    } else {
                        (activity as UserInfoSettingActivity).hideLoading()
                        (activity as UserInfoSettingActivity).showMessageBar(1, it.error.message)
                    }
                }
            }
            setNegativeButton("NO") { _, _ ->
            }
            val alertDialog: AlertDialog = create()
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) returns the same instance as model, because both are scoped to
        // this fragment.
        ViewModelProvider(this).get(UserDetailModelViewModel::class.java).apply {
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // no update reaches a destroyed view.
            userDetail.observe(viewLifecycleOwner){
                updateUserInfo(it)
            }
        }
    }

    private fun updateUserInfo(it: UserDetailModel?) {
        // A null user detail leaves the entries unchanged.
        it?.let {
            val userNameAction = W0(1)
            val usernameAction = W0(2)
            // The name is first and last name joined by one space; for example, "A" and "B" give
            // "A B".
            userNameAction.V(it.userModel.fname + " " + it.userModel.lname)
            usernameAction.V(it.username)
            n1(X0(1))
            n1(X0(2))
            n1(X0(5))
            n1(X0(6))
            n1(X0(4))
            n1(X0(7))
            n1(X0(8))
            n1(X0(9))
        }
    }

    companion object
}
