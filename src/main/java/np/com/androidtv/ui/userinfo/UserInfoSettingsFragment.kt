/*
 * Shows the signed-in user's details and account actions as a leanback guided-step list. The rows
 * are built once in onCreateActions with placeholder descriptions, and updateUserInfo replaces
 * these whenever the view model's user detail LiveData emits. Refresh restarts the splash screen
 * in a new task. Logout and account deletion each ask for confirmation and call the SDK; their
 * completion handling signs out of Google, clears the stored session, unsubscribes from messaging
 * topics and starts AuthenticationActivity in a new task (for logout, only on a successful
 * response). The fragment casts its activity to UserInfoSettingActivity, so it must be hosted
 * there.
 */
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

    /**
     * This is the same instance that onViewCreated fetches, because both come from
     * ViewModelProvider on this fragment with the same class.
     */
    lateinit var model: UserDetailModelViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // model is assigned before super.onCreate so it is already set whenever onCreateActions reads it;
        // reading this lateinit earlier throws.
        model = ViewModelProvider(this).get(UserDetailModelViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds a read-only, focusable row with headerText as its title and text as its description.
     * Without an explicit id, the id is the hash of headerText, so rows with the same title share
     * an id. isSecondaryTextVisible controls whether the description may wrap over several lines.
     */
    private fun createAction(headerText: String, text: String, isSecondaryTextVisible: Boolean = true, id: Long? = null, isHeader: Boolean = false): GuidedAction {
        return GuidedAction.Builder(activity)
                .id(id?:headerText.hashCode().toLong())
                .title(headerText)
                .infoOnly(true)
                .description(text)
                .multilineDescription(isSecondaryTextVisible)
                .focusable(true)
                .build()
    }

    override fun onProvideTheme(): Int = R.style.guided_step_theme

    override fun onCreateActions(actions: MutableList<GuidedAction>, bundle: Bundle?) {

        val logoutAction = GuidedAction.Builder(activity)
                .id(2L)
                .title(getString(R.string.logout))
                .hasNext(true)
                .build()

        val deleteAccountAction = GuidedAction.Builder(activity)
                .id(11L)
                .title(getString(R.string.delete_account))
                .hasNext(true)
                .build()

        val restartAction = GuidedAction.Builder(activity)
            .id(10L)
            .title("Refresh")
            .hasNext(true)
            .build()

        // Rows without a title show a label such as Name as their description until updateUserInfo
        // overwrites it with the loaded value; it finds the name and username rows by ids 1 and 2.
        actions.add(createAction("User Information", "", isSecondaryTextVisible = false, isHeader = true))
        actions.add(createAction("", "Name", true, 1))
        actions.add(createAction("", "Username", true, 2))
        actions.add(createAction("", "Wallet Balance", true, 5))
        actions.add(createAction("Powered By", "", false, isHeader = true))
        actions.add(createAction("Acme Media Pvt. Ltd.", "https://acme-media.example", true))
        actions.add(restartAction)
        actions.add(logoutAction)
        // The delete option is added only when the already loaded user detail has
        // registration_type google. If the LiveData has no value yet, the ?. chain yields null,
        // null.equals("google") is false, and the option is left out. Because the list is built
        // once, a value that arrives later does not add it.
        if (model.getUserDetail().value?.registration_type.equals(
                "google")) {
            actions.add(deleteAccountAction)
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // These cases match the literal ids given to the logout (2), delete (11) and refresh (10)
        // builders in onCreateActions.
        when (action.id) {
            2L -> {
                showLogoutDialog()
            }
            11L -> {
               showDeleteAccountDialog()
            }
            10L -> {
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task and
                // starts the splash screen as the task's new root, so the app loads again from the
                // start.
                startActivity(Intent(activity, SplashActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                activity?.finish()
            }
        }
    }

    /**
     * Ends the local session by writing the text "null" over the stored username and tokens
     * instead of removing the keys. It also empties the stored messaging token, marks the session
     * as cleared, and sets the shared menu and category LiveData in CategoriesRepo to null.
     */
    private fun clearSavedSession() {
        PrefsHelper.putString(activity as Context, "USERNAME_PREFS","null")
        PrefsHelper.putString(activity as Context, "access_token","null")
        PrefsHelper.putString(activity as Context, "refresh_token","null")
        PrefsHelper.putString(activity as Context, "fcm_token","")
        PrefsHelper.putString(activity as Context, "session","cleared")
        CategoriesRepo.menuItems.value = null
        CategoriesRepo.categories.value = null
    }

    private fun showDeleteAccountDialog() {
        // The access token is read before the dialog opens; AppUtils derives from it the reseller
        // and user ids that the delete call receives.
        val accessToken = PrefsHelper.getString(requireContext(), "access_token","")
        val alertDialog = AlertDialog.Builder(context)
        with(alertDialog)
        {
            setTitle("StreamBox")
            setMessage("Are you sure you want to delete your account?")
            setPositiveButton("Yes") { dialog, _ ->

                (activity as UserInfoSettingActivity).showLoading()
                // Whenever the SDK invokes this callback, the steps below run in order: toast,
                // hide loading, Google sign-out, session clearing, topic unsubscription and
                // navigation to AuthenticationActivity.
                SdkConfig.instance.createEdModule().deleteAccount2(AppUtils.getResellerId(accessToken), AppUtils.getUserId(accessToken)) {
                    Toast.makeText(this@UserInfoSettingsFragment.context, "Account Deleted", Toast.LENGTH_SHORT).show()
                    (activity as UserInfoSettingActivity).hideLoading()

                    // Sign-out goes through a client built with options that request email and an
                    // ID token for server_client_id.
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestIdToken(getString(R.string.server_client_id))
                            .build()
                    GoogleSignIn.getClient(activity as Context, gso).signOut()

                    clearSavedSession()

                    // The test-user topic is left only when the platform string contains .dev.;
                    // the general topic is left in every case.
                    if(SdkConfig.platform.contains(".dev."))
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("GeniusTestUser").addOnCompleteListener {
                            it.isSuccessful
                        }
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("smartatv").addOnCompleteListener {
                        it.isSuccessful
                    }

                    // Clearing the task makes the authentication screen the only activity, so back
                    // cannot return to this signed-out screen.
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
            // With cancel disabled, back presses and outside touches do not close the dialog; only
            // Yes or NO does.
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
                // showLoading runs before this request, and hideLoading runs in both branches of
                // its callback.
                SdkConfig.instance.createUcModule().logout() {
                    // Logout counts as done only when the SDK reports success and the response
                    // status is 200; otherwise the error message is shown in the activity's
                    // message bar.
                    if (it.isSuccess && it.data.status == 200) {
                        (activity as UserInfoSettingActivity).hideLoading()
                        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestIdToken(getString(R.string.server_client_id))
                                .build()
// Build a GoogleSignInClient with the options specified by gso.
                        var mGoogleSignInClient = GoogleSignIn.getClient(activity as Context, gso)

                        mGoogleSignInClient.signOut()

                        clearSavedSession()

                        if(SdkConfig.platform.contains(".dev."))
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("GeniusTestUser").addOnCompleteListener { firebaseTask ->
                                firebaseTask.isSuccessful
                            }
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("smartatv").addOnCompleteListener { firebaseTask ->
                            firebaseTask.isSuccessful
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
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and the rows
        // already exist because onCreateActions ran during onCreate.
        ViewModelProvider(this).get(UserDetailModelViewModel::class.java).apply {
            getUserDetail().observe(viewLifecycleOwner){
                updateUserInfo(it)
            }
        }
    }

    /**
     * A null detail leaves the rows unchanged. Otherwise the name row shows first and last name
     * joined by a space (fname A and lname B give "A B"), the username row shows username, and
     * notifyActionChanged redraws the rows at the positions it looks up.
     */
    private fun updateUserInfo(it: UserDetailModel?) {
        it?.let {
            val userNameAction = findActionById(1)
            val usernameAction = findActionById(2)
            userNameAction.description = (it.userModel.fname + " " + it.userModel.lname)
            usernameAction.description = (it.username)
            notifyActionChanged(findActionPositionById(1))
            notifyActionChanged(findActionPositionById(2))
            notifyActionChanged(findActionPositionById(5))
            notifyActionChanged(findActionPositionById(6))
            notifyActionChanged(findActionPositionById(4))
            notifyActionChanged(findActionPositionById(7))
            notifyActionChanged(findActionPositionById(8))
            notifyActionChanged(findActionPositionById(9))
        }
    }

    companion object
}
