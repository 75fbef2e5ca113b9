/*
 * Shows the signed-in user's account details as an Info list and routes the account actions. Until
 * the view model delivers user detail, the list holds only the about text and the link. Each
 * delivery rebuilds it with name, username, serial, reseller, balance, version, about and sign-out
 * rows. Sign out and delete account open confirmation activities through one result launcher, and
 * a RESULT_OK from either is passed up as a LOGOUT result before this screen closes. A local
 * LOGOUT broadcast also closes it, and Refresh restarts the app at the splash screen.
 */
package np.com.androidtv.ui.update

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import app.userinfo.viewholders.InfoActivity
import app.userinfo.viewholders.OnActionClickListener
import np.com.androidtv.ui.userinfo.Info
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model.UserDetailModelViewModel
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class UserInfoActivity : InfoActivity() {
    private val infoItems = ArrayList<Info>()
    private lateinit var model: UserDetailModelViewModel

    override fun getInfoList(): ArrayList<Info> {
        // These placeholder rows show only until the first user detail arrives; populateItems then
        // clears and refills this same list.
        if (infoItems.size == 0) {
            infoItems.add(Info(getString(R.string.about_title), getString(R.string.about_text)))
            infoItems.add(Info("", "https://provider.example", Info.Type.SINGLE))
        }
        return infoItems
    }

    override fun getActionListener(): OnActionClickListener {
        return object : OnActionClickListener {
            override fun onAction(action: String) {
                when (action) {
                    "sign_out" -> {
                        // logoutResultHandler is assigned in onCreate, so actions must not run
                        // before onCreate completes, or the lateinit access throws.
                        logoutResultHandler.launch(
                            Intent(
                                this@UserInfoActivity,
                                UserInfoLogoutOptionsActivity::class.java
                            )
                        )
                    }
                    "delete_account" -> {
                        logoutResultHandler.launch(
                            Intent(
                                this@UserInfoActivity,
                                UserInfoDeleteOptionsActivity::class.java
                            )
                        )
                    }
                    "Refresh" -> {
                        // CLEAR_TASK together with NEW_TASK removes every activity in the task and
                        // makes the splash screen its new root, so the app starts over.
                        val intent = Intent(this@UserInfoActivity, SplashActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        this@UserInfoActivity.startActivity(intent)
                        this@UserInfoActivity.finish()
                    }
                }
            }
        }
    }

    private lateinit var logoutResultHandler: ActivityResultLauncher<Intent>

    private lateinit var logoutReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this)[UserDetailModelViewModel::class.java]

        // The observer is tied to this activity's lifecycle, so deliveries stop after destroy, and
        // each new value rebuilds the list.
        model.getUserDetail().observe(this) {
            populateItems(this, it)
        }
        // The receiver is kept in logoutReceiver so that onDestroy can unregister the same
        // instance.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    finish()
                }
            }.also { logoutReceiver = it }, IntentFilter("LOGOUT")
        )
        // Registering here, during onCreate, meets the rule that result launchers be registered
        // before the activity is started.
        logoutResultHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleLogoutResult(this, it)
        }

    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(logoutReceiver)
        super.onDestroy()
    }

    companion object {

        private fun populateItems(activity: UserInfoActivity, model: UserDetailModel) {
            // Clearing first drops the placeholder rows and any earlier user data, so repeated
            // deliveries do not stack rows.
            activity.infoItems.clear()

            activity.infoItems.add(
                Info(
                    activity.getString(R.string.full_name),
                    "${model.userModel.fname} ${model.userModel?.lname}"
                )
            )
            activity.infoItems.add(
                Info(
                    activity.getString(R.string.username),
                    model.username ?: ""
                )
            )
            // The stored access_token, read with an empty default when absent, is the input from
            // which AppUtils.getSerial derives the serial shown below.
            val resellerID = PrefsHelper.getString(activity, "access_token", "")
            activity.infoItems.add(
                Info(
                    "Serial",
                    AppUtils.getSerial(resellerID)
                )
            )
            activity.infoItems.add(
                Info(
                    activity.getString(R.string.reseller),
                    model.reseller.resellerUserName
                )
            )
            val balance = try {
                // The wallet is converted to a JSON tree and its balance field is printed as JSON
                // text, so a wallet that serialises to {"balance":250} shows 250, while a text
                // balance keeps its quotes. If the wallet is not a JSON object or has no balance
                // field, the exception falls back to the wallet's own toString.
                Gson().toJsonTree(model.walletInfo).asJsonObject["balance"].toString()
            } catch (e: Exception) {
                model.walletInfo.toString()
            }
            activity.infoItems.add(
                Info(
                    activity.getString(R.string.balance),
                    balance
                )
            )
            activity.infoItems.add(
                Info(
                    "v1.1.2 (13)",
                    activity.getString(R.string.app_version)
                )
            )
            activity.infoItems.add(
                Info(
                    activity.getString(R.string.about_title),
                    activity.getString(R.string.about_text)
                )
            )
            activity.infoItems.add(
                Info(
                    "",
                    "https://provider.example",
                    Info.Type.SINGLE
                )
            )
            // The fifth argument, sign_out, is the action string the listener matches to open the
            // logout confirmation.
            activity.infoItems.add(
                Info(
                    activity.getString(R.string.sign_out),
                    "",
                    Info.Type.ACTION_OPTION, 0, "sign_out"
                )
            )

            // The list is rebuilt in place, so refreshList is needed for the screen to show the
            // new rows.
            activity.refreshList()
        }

        private fun handleLogoutResult(activity: UserInfoActivity, result: ActivityResult) {
            // Both confirmation activities return RESULT_OK only after the user confirms, or after
            // a successful deletion; any other result leaves this screen open.
            if (result.resultCode == Activity.RESULT_OK) {
                Intent().let {
                    // The LOGOUT extra tells the activity that opened this one that the user
                    // signed out or deleted the account.
                    it.putExtra("LOGOUT", true)
                    activity.setResult(Activity.RESULT_OK, it)
                }
                activity.finish()
            }

        }
    }
}
