/*
 * Shows the user's notifications in a list and lets them open, delete, mark read, clear or read
 * all. init reads the access token from preferences and derives the reseller id, user id and
 * serial from it with AppUtils. It uses these for the list fetch and for every later SDK
 * notification call. The fetch callback switches between the progress bar, the empty layout and
 * the list, and builds the NotificationAdapter that holds the rows. Each action updates that
 * adapter only after its SDK response has data with status 200, so the screen changes only once
 * the server confirms. Going back always returns RESULT_OK.
 */
package com.np.androidTV.ui.update

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import np.com.androidtv.ui.notification.NotificationViewActivity
import np.com.androidtv.BaseActivity
import np.com.androidtv.ui.notification.NotificationCountViewModel
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityUserNotificationsNewBinding
import np.com.geniussystems.library.client_sdk_android.model.notification.Notification
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationListModel
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import ui.notification.NotificationAdapter
import ui.notification.NotificationClickListener
import app.errors.SdkConfig

class NotificationListNewActivity : BaseActivity() , NotificationClickListener{

    /**
     * Null until a non-empty list is loaded. Clear, read and row updates that finish before then
     * do nothing, because of the safe calls.
     */
    private var adapter: NotificationAdapter? = null
    private var emptyText: TextView? = null
    private var emptyLayout: LinearLayout? = null

    /**
     * Assigned in getLayout; touching it before that throws.
     */
    lateinit var binding: ActivityUserNotificationsNewBinding
    lateinit var mNotificationList: RecyclerView
    private var progressBar: ProgressBar?=null


    private fun onNotificationsLoaded(
        activity: NotificationListNewActivity,
        result: ApiResult<*, *>
    ) {
        // A failed call or a status other than 200 shows the same empty state as an empty list.
        if (result.hasData() && (result.data as TaggedValue<*>).status == 200) {
            val tagged = result.data as TaggedValue<NotificationListModel>
            val model = tagged.value

            if (model.data.isEmpty()) {
                activity.progressBar?.visibility = View.GONE
                activity.emptyLayout?.visibility = View.VISIBLE
                activity.emptyText?.text = activity.getString(R.string.no_notifications)
            } else {
                activity.progressBar?.visibility = View.GONE
                activity.emptyLayout?.visibility = View.GONE
                // The clear-all and read-all buttons become visible only when there is at least
                // one notification. The !! throws if the layout lacks either id.
                activity.findViewById<Button>(R.id.btn_clear_all)!!.visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btn_read_all)!!.visibility = View.VISIBLE
                activity.mNotificationList.visibility = View.VISIBLE

                Gson().toJson((result.data!! as TaggedValue<*>).value)
                // toMutableList makes a new list, so the adapter can remove rows without changing
                // the model's own list.
                val notifList = model.data.toMutableList()

                activity.adapter = NotificationAdapter(activity,notifList
                )
                activity.mNotificationList.adapter = activity.adapter
                // Gives the list focus so remote-control navigation starts on the rows.
                activity.mNotificationList.requestFocus()
            }
        } else {
            activity.progressBar?.visibility = View.GONE
            activity.emptyLayout?.visibility = View.VISIBLE
            activity.emptyText?.text = activity.getString(R.string.no_notifications)
        }
    }

    private fun onClearAllClick(
        accessToken: String,
        activity: NotificationListNewActivity,
        view: View
    ) {
        // The server clears everything for the ids decoded from the token; the local rows are
        // emptied only in onClearAllDone.
        SdkConfig.getInstance()
            .createNotificationModule()
            .clearAll(
                AppUtils.getResellerId(accessToken),
                AppUtils.getUserId(accessToken),
                AppUtils.getSerial(accessToken)
            ) { result ->
                onClearAllDone(activity, result)
            }
    }

    private fun onClearAllDone(
        activity: NotificationListNewActivity,
        result: ApiResult<*, *>
    ) {
        // The adapter is only cleared when the call returned status 200.
        if (result.hasData() && (result.data as TaggedValue<*>).status == 200) {
            activity.adapter?.clearNotifications()
        }
    }
    private fun onReadAllClick(
        accessToken: String,
        activity: NotificationListNewActivity,
        view: View
    ) {
        SdkConfig.getInstance()
            .createNotificationModule()
            .readAll(
                AppUtils.getResellerId(accessToken),
                AppUtils.getUserId(accessToken),
                AppUtils.getSerial(accessToken)
            ) { result ->
                onReadAllDone(activity, result)
            }
    }

    private fun onReadAllDone(
        activity: NotificationListNewActivity,
        result: ApiResult<*, *>
    ) {
        // All rows are only marked read when the call returned status 200.
        if (result.hasData() && (result.data as TaggedValue<*>).status == 200) {
            activity.adapter?.markAllAsRead()
        }
    }

    private fun onNotificationDeleted(
        activity: NotificationListNewActivity,
        notification: Notification?,
        result: ApiResult<*, *>
    ) {
        if (result.hasData() && (result.data as TaggedValue<*>).status == 200) {
            // The tapped notification, captured in the request callback, selects the row to remove
            // once the delete is confirmed.
            activity.adapter?.removeNotification(notification!!)
        }
    }

    private fun onNotificationMarked(
        activity: NotificationListNewActivity,
        notification: Notification?,
        result: ApiResult<*, *>
    ) {
        if (result.hasData() && (result.data as TaggedValue<*>).status == 200) {
            // The row is marked read only after the server confirms; by then the detail screen may
            // already be open.
            activity.adapter?.markAsRead(notification!!)
        }
    }

    override fun onNotificationClick(notification: Notification?) {
        val accessToken = PrefsHelper.getString(this@NotificationListNewActivity, "access_token", "")
        // The detail screen opens right away without waiting for this update to finish.
        SdkConfig.getInstance().createNotificationModule().updateNotification(
            AppUtils.getResellerId(accessToken),
            AppUtils.getUserId(accessToken),
            AppUtils.getSerial(accessToken),
            notification?.id.toString(),
            response = { onNotificationMarked(this@NotificationListNewActivity, notification, it) }
        )

        val intent = Intent(this@NotificationListNewActivity, NotificationViewActivity::class.java)
        // Extra key "notification_data" must match the key NotificationViewActivity reads.
        intent.putExtra("notification_data", notification)
        startActivity(intent)
    }

    override fun onNotificationRemove(notification: Notification?) {
        val accessToken = PrefsHelper.getString(this@NotificationListNewActivity, "access_token", "")
        // Unlike a click, removal opens no screen; the row disappears only when the delete returns
        // status 200.
        SdkConfig.getInstance().createNotificationModule().deleteNotification(
            AppUtils.getResellerId(accessToken),
            AppUtils.getUserId(accessToken),
            AppUtils.getSerial(accessToken),
            notification?.id.toString(),
            response = { onNotificationDeleted(this@NotificationListNewActivity, notification, it) }
        )
    }

    override  fun getLayout(): View {
        binding = ActivityUserNotificationsNewBinding.inflate(layoutInflater)
        return binding.root
    }

    override  fun init() {
        // When no token is stored, an empty string is passed to AppUtils for all three ids.
        val accessToken = PrefsHelper.getString(this@NotificationListNewActivity, "access_token", "")

        progressBar=findViewById(R.id.progress_bar)
        mNotificationList=findViewById<RecyclerView>(R.id.notification_list)!!
        emptyText = findViewById(R.id.empty_text)
        emptyLayout = findViewById(R.id.empty_layout)

        mNotificationList.layoutManager = LinearLayoutManager(this@NotificationListNewActivity)
        // Every branch of onNotificationsLoaded hides the progress bar again.
        progressBar?.visibility= View.VISIBLE
        SdkConfig.getInstance().createNotificationModule().fetchNotificationList2(
            AppUtils.getResellerId(accessToken),
            AppUtils.getUserId(accessToken),
            AppUtils.getSerial(accessToken),
            response = { result ->
                onNotificationsLoaded(
                    this@NotificationListNewActivity,
                    result
                )
            }
        )

        // Reset notification count
        ViewModelProvider(this).get(NotificationCountViewModel::class.java).resetCount()
        // The listeners are set even while the buttons are hidden; they use the token read at the
        // start of init.
        findViewById<Button>(R.id.btn_clear_all)!!.setOnClickListener {
            onClearAllClick(accessToken, this@NotificationListNewActivity, it) }

        findViewById<Button>(R.id.btn_read_all)!!.setOnClickListener {
            onReadAllClick(accessToken, this@NotificationListNewActivity, it) }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val resultIntent = Intent()
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
