/*
 * Receives Firebase Cloud Messaging pushes and sends each one down one of three paths. A
 * session-expired message becomes a local logout broadcast. A notification titled "QR" becomes an
 * app-scoped global broadcast that carries the data map as text. Every other message becomes a
 * local notification broadcast. Both local broadcasts are posted to the main looper first, so
 * sendBroadcast is called on the main thread.
 */
package np.com.geniussystems.android.mobile.iptv.notification

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
	private fun sendNotificationBroadcast(remoteMessage: RemoteMessage, context: Context) {
		Handler(Looper.getMainLooper()).post {
			broadcastNotification(
				remoteMessage,
				context
			)
		}
	}

	private fun broadcastNotification(remoteMessage: RemoteMessage, context: Context) {
		// This action matches NOTIFICATION_MESSAGE_BROADCAST_ACTION. A title or message missing
		// from the data map is put as a null extra.
		val intent = Intent("notification_intent")
		intent.putExtra("notification", 1)
		intent.putExtra("notification_title", remoteMessage.data["notification_title"])
		intent.putExtra("notification_message", remoteMessage.data["notification_message"])
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
	}

	private fun sendLogoutBroadcast(remoteMessage: RemoteMessage, context: Context) {
		Handler(Looper.getMainLooper()).post {
			broadcastLogout(
				remoteMessage,
				context
			)
		}
	}

	private fun broadcastLogout(remoteMessage: RemoteMessage, context: Context) {
		val intent = Intent("logout_intent")
		intent.putExtra("message", remoteMessage.data["message"])
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
	}

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		// Both data keys must be present and contain these words. The match is case-sensitive, so
		// "Session" does not count.
		if (remoteMessage.data["title"]?.contains("session") == true && remoteMessage.data["body"]
				?.contains("expired") == true
		) {
			sendLogoutBroadcast(remoteMessage, this)
		} else if (remoteMessage.notification?.title == "QR") {

			// setPackage limits delivery to receivers in this app. data.toString() sends the whole
			// map's string form rather than separate extras.
			val intent = Intent("android.intent.qr_broadcast")
			intent.putExtra("notification", 1)
			intent.putExtra("data", remoteMessage.data.toString())
			intent.setPackage(packageName)
			sendBroadcast(intent)
		} else {
			sendNotificationBroadcast(remoteMessage, this)
		}
	}

}
