/*
 * Shows the subscriber's notifications and lets the user open, delete, clear or mark all of them
 * read. init derives credentials from the stored access token, requests the list and zeroes the
 * shared badge. The companion handlers receive each SDK callback with the activity passed in, and
 * most change the adapter only after a 200 response. The adapter is assigned only when a non-empty
 * list arrives, so the later handlers depend on that load having succeeded first.
 */
package np.com.androidtv.ui.notification

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.np.androidTV.ui.notification.NotificationContentActivity
import np.com.androidtv.BaseActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityUserNotificationsBinding
import np.com.geniussystems.library.client_sdk_android.model.notification.Notification
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationListModel
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import app.errors.SdkConfig
import app.ui.NotificationAdapter
import app.ui.NotificationClickListener

class NotificationListActivity : BaseActivity(), NotificationClickListener {

	lateinit var binding: ActivityUserNotificationsBinding
	lateinit var mNotificationList: RecyclerView
	/**
	 * Reseller id, user id and serial are derived again from this token on every request.
	 */
	private var accessToken: String = ""
	/**
	 * lateinit: reading it before handleNotificationList assigns it throws
	 * UninitializedPropertyAccessException, for example when the list came back empty or failed.
	 */
	lateinit var adapter: NotificationAdapter
	lateinit var notificationLoadingStatus: TextView

	override fun getLayout(): View {
		binding = ActivityUserNotificationsBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun init() {
		accessToken = PrefsHelper.getString(this, "access_token", "")
		mNotificationList = findViewById(R.id.z2)
		notificationLoadingStatus = findViewById(R.id.d2)
		mNotificationList.layoutManager = LinearLayoutManager(this)

		// Captured so that each callback can hand the activity to the companion handlers.
		val activity = this
		SdkConfig.client.notificationApi.fetchNotificationList(
			resellerId = AppUtils.getResellerId(accessToken),
			userId = AppUtils.getUserId(accessToken),
			serial = AppUtils.getSerial(accessToken)
		) { result ->
			handleNotificationList(activity, result)
		}

		// Opening the list clears the unread badge
		val countViewModel = ViewModelProvider(this).get(NotificationCountViewModel::class.java)
		countViewModel.resetCount()

		// Both buttons are wired at once. handleNotificationList makes them visible only when a
		// non-empty list arrives.
		val firstButton = findViewById<Button>(R.id.r)
		val secondButton = findViewById<Button>(R.id.v)
		firstButton.setOnClickListener { v -> onFirstButtonClick(activity, v) }
		secondButton.setOnClickListener { v -> onSecondButtonClick(activity, v) }
	}
	override fun onBackPressed() {
		// Always returns RESULT_OK with an empty intent, however the screen was used.
		setResult(Activity.RESULT_OK, Intent())
		finish();


	}


	/**
	 * The mark-read request and the detail screen run independently. The content activity starts
	 * at once, and the row is marked read later only on a 200 answer. A null notification sends
	 * the id string "null".
	 */
	override fun onNotificationClick(notification: Notification?) {
		val activity = this
		SdkConfig.client.notificationApi.updateNotification(
			resellerId = AppUtils.getResellerId(accessToken),
			userId = AppUtils.getUserId(accessToken),
			serial = AppUtils.getSerial(accessToken),
			id = notification?.id.toString()
		) { result ->
			onMarkReadResult(activity, notification, result)
		}
		val intent = Intent(this, NotificationContentActivity::class.java)
		intent.putExtra("notification_data", notification)
		startActivity(intent)
	}


	/**
	 * The row stays in the list unless the server confirms deletion with a 200 response.
	 */
	override fun onNotificationAction(notification: Notification?) {
		val activity = this
		SdkConfig.client.notificationApi.deleteNotification(
			resellerId = AppUtils.getResellerId(accessToken),
			userId = AppUtils.getUserId(accessToken),
			serial = AppUtils.getSerial(accessToken),
			id = notification?.id.toString()
		) { result ->
			onRemoveResult(activity, notification, result)
		}
	}

	companion object {
		private fun handleNotificationList(
			activity: NotificationListActivity,
			result: ApiResult<TaggedValue<NotificationListModel>>
		) {
			// A failed request and an empty list give the same result: the list stays hidden and
			// the status text shows R.string.W.
			if (result.hasData() && result.getData().status == 200) {
				result.getData().value.let { model ->
					if (model.data.isEmpty()) {
						activity.notificationLoadingStatus.text =
							activity.getString(R.string.W)
					} else {
						activity.notificationLoadingStatus.visibility = View.GONE
						activity.findViewById<Button>(R.id.r)!!.visibility = View.VISIBLE
						activity.findViewById<Button>(R.id.v)!!.visibility = View.VISIBLE
						activity.mNotificationList.visibility = View.VISIBLE
						val json = Gson().toJson(model)

						// toList gives the adapter its own list. Later removals change the
						// adapter, not model.data.
						activity.adapter = NotificationAdapter(
							activity, model.data.toList()
						)
						activity.mNotificationList.adapter = activity.adapter
						// Moves focus into the list once it is shown.
						activity.mNotificationList.requestFocus()
					}
				}
			} else {
				activity.notificationLoadingStatus.text =
					activity.getString(R.string.W)
			}
		}

		/**
		 * Asks the server to clear all notifications for the token's credentials. The view
		 * argument is not used.
		 */
		private fun onFirstButtonClick(activity: NotificationListActivity, v: View) {
			SdkConfig.client.notificationApi.clearAll(
				resellerId = AppUtils.getResellerId(activity.accessToken),
				userId =  AppUtils.getUserId(activity.accessToken),
				serial = AppUtils.getSerial(activity.accessToken)
			) { r ->
				refreshAdapter(activity, r)
			}
		}

		private fun refreshAdapter(
			activity: NotificationListActivity,
			r: ApiResult<TaggedValue<*>>
		) {
			// The local list is cleared only after a 200 response.
			if (r.hasData() && r.getData().status == 200) {
				activity.adapter.clearNotifications()
			}
		}

		/**
		 * Asks the server to mark every notification read. clearAdapterResult handles the answer.
		 */
		private fun onSecondButtonClick(activity: NotificationListActivity, v: View) {
			SdkConfig.client.notificationApi.readAll(
				resellerId = AppUtils.getResellerId(activity.accessToken),
				userId = AppUtils.getUserId(activity.accessToken),
				serial = AppUtils.getSerial(activity.accessToken)
			) { r ->
				clearAdapterResult(activity, r)
			}
		}

		private fun clearAdapterResult(
			activity: NotificationListActivity,
			r: ApiResult<TaggedValue<*>>
		) {
			// Unlike the other handlers, this does not check the response. Every row is marked
			// read locally even if readAll fails.
			activity.adapter.markAllRead()
		}

		private fun onMarkReadResult(
			activity: NotificationListActivity,
			notification: Notification?,
			r: ApiResult<TaggedValue<*>>
		) {
			// As removal, a failed request leaves the item unread.
			if (r.hasData() && r.getData().status == 200) {
				// On a 200 response, notification!! throws if the clicked item was null.
				activity.adapter.markRead(notification!!)
			}
		}

		private fun onRemoveResult(
			activity: NotificationListActivity, notification: Notification?,
			r: ApiResult<TaggedValue<*>>
		) {
			if (r.hasData() && r.getData().status == 200) {
				// Removes the same object that was clicked. On a 200 response, a null item throws
				// here.
				activity.adapter.removeNotification(notification!!)
			}
		}
	}

}
