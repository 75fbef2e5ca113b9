/*
 * Confirms and carries out account deletion. Yes shows a loading state and asks the SDK to delete
 * the account, identified by the reseller and user ids derived from the stored access token; No
 * goes back. On success it shows a toast, broadcasts QUIT_PIP, drops Firebase topic subscriptions
 * and finishes with RESULT_OK, which UserInfoActivity turns into a LOGOUT result. On failure it
 * shows the error message and stays open for another try.
 */
package np.com.androidtv.ui.update

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.errors.SdkConfig
import app.userinfo.viewholders.InfoActivity
import app.userinfo.viewholders.OnActionClickListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import np.com.androidtv.ui.userinfo.Info
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationResultMessage

class UserInfoDeleteOptionsActivity : InfoActivity() {
    private val tag = "UserInfoDeleteActivity"
    private val infoItems = ArrayList<Info>()

    companion object {
        private fun handleDeleteResponse(activity: UserInfoDeleteOptionsActivity, response: ApiResult<TaggedValue<NotificationResultMessage>, APIError>) {

            if (response.hasData()) {
                Toast.makeText(activity,"Account Deleted", Toast.LENGTH_SHORT).show()
                // Loading is hidden on both the success and the failure path, so the screen does
                // not stay blocked after a response.
                activity.hideLoading()

                // Only builds whose SdkConfig.platform contains .dev. leave the test-user topic.
                if (SdkConfig.platform.contains(".dev.")) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("GeniusTestUser")
                        .addOnCompleteListener {  onTestUserTopicDone(activity, it) }
                }

                // close player
                Intent("QUIT_PIP").apply {
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(this)
                }

                // Unsubscribing is asynchronous and the activity finishes right after, so the
                // completion callbacks run after finish has been called.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("smartatv")
                    .addOnCompleteListener {  onSmartTvTopicDone(activity, it) }

                activity.finishWithResult()
            } else {
                Toast.makeText(activity, (response.error as APIError).message.toString(), Toast.LENGTH_SHORT).show()
                activity.hideLoading()
            }
        }

        // The outcome of the topic change is not reported
        private fun onTestUserTopicDone(activity: UserInfoDeleteOptionsActivity, task: Task<Void?>) {
            if (task.isSuccessful) {
                val tag = activity.tag
            } else {
                val tag = activity.tag
            }
        }

        // The outcome of the topic change is not reported
        private fun onSmartTvTopicDone(activity: UserInfoDeleteOptionsActivity, task: Task<Void?>) {
            if (task.isSuccessful) {
                val tag = activity.tag
            } else {
                val tag = activity.tag
            }
        }
    }

    override fun getInfoList(): ArrayList<Info> {
        if (infoItems.size == 0) {
            // The fifth argument is the action id the listener compares, so yes and no here must
            // match the strings in getActionListener.
            infoItems.add(Info("Yes", "", Info.Type.ACTION, 0, "yes"))
            infoItems.add(Info("No", "", Info.Type.ACTION, 0, "no"))
        }
        return infoItems
    }

    override fun getActionListener(): OnActionClickListener {
        return object : OnActionClickListener {
            override fun onAction(action: String) {
                if (action == "yes") {
                    deleteAccount()
                } else if (action == "no") {
                    // Going back sets no result, so UserInfoActivity's handler sees a non-OK
                    // result and keeps its screen open.
                    onBackPressed()
                }
            }
        }
    }


    fun deleteAccount() {
        // Loading shows before the request and is hidden in handleDeleteResponse whatever the
        // outcome.
        showLoading()
        val resellerID = PrefsHelper.getString(this, "access_token", "")
        // Both ids come from the same stored access token, which is read with an empty default
        // when none is stored.
        SdkConfig.instance.createEdModule().deleteAccount2(
            AppUtils.getResellerId(resellerID),
            AppUtils.getUserId(resellerID)
        ) { response ->
            handleDeleteResponse(this, response)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = getTextTitle()
        textView.text = textView.context.getString(R.string.delete_account_prompt)
        textView.textSize = 16f
    }

    private fun finishWithResult() {
        // RESULT_OK is what UserInfoActivity's handler waits for before it reports the logout to
        // its own caller.
        setResult(RESULT_OK, Intent())
        finish()
    }
}
