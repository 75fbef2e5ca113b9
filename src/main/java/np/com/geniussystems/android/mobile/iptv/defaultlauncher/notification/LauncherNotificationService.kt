/*
 * Listens to system notifications and mirrors them into NotificationRepo. notificationsLiveData
 * holds the list with the newest entry first, and the active count is saved to preferences and
 * published to notificationCount. A posting or removal edits the list by notification key,
 * onCreate schedules a full reload one second later, and onStartCommand copies a snapshot into
 * DataRecorder when asked. Writes to LiveData value must run on the main thread, which is why the
 * reload is posted to the main looper.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher.notification

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

class LauncherNotificationService : NotificationListenerService() {

    /**
     * Matches by notification key and post time, so only an already listed posting counts as present.
     */
    private fun containsNotification(notification: StatusBarNotification): Boolean {
        val currentNotifications = NotificationRepo.notificationsLiveData.value ?: emptyList()
        return currentNotifications.any { it.key == notification.key && it.postTime == notification.postTime }
    }

    /**
     * The unseen flag is cleared only when the count grows past the stored value; a zero count is
     * persisted and published to notificationCount.
     */
    private fun updateNotificationCount(count: Int) {
        if (count > 0) {
            // Example: with 3 stored and 5 now active, 3 < 5 clears the unseen flag, but with 5
            // stored and 4 active the flag is left alone.
            if (NotificationRepo.readNotificationCount(this) < count) {
                NotificationRepo.setUnseenFlag(this, false)
            }
            NotificationRepo.setNotificationCount(this, count)
            NotificationRepo.notificationCount.value = count
        } else {
            NotificationRepo.setNotificationCount(this, 0)
            NotificationRepo.notificationCount.value = 0
        }
    }

    override fun onCreate() {
        super.onCreate()
        "#onCreate()  ${Build.VERSION.SDK_INT}".let { }
        // Posts the reload to the main looper after 1000 ms, so its write to notificationsLiveData
        // runs on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ refreshNotifications(this) }, 1000)
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
    }

    override fun onListenerDisconnected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Asks the system to rebind this listener after a disconnect, but only on API 31 (S)
            // and above.
            requestRebind(ComponentName(this, LauncherNotificationService::class.java))
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification, rankingMap: RankingMap) {
        try {
            // A posting that is already listed with the same key and post time is skipped
            // entirely, including the count update.
            if (!containsNotification(sbn)) {
                // The count comes from the system's active set rather than the list size, so it
                // stays correct even if the list has drifted.
                updateNotificationCount(activeNotifications.size)
                val currentNotifications = NotificationRepo.notificationsLiveData.value ?: emptyList()
                val mutableNotifications = currentNotifications.toMutableList()
                // Removes any older entry with the same key before inserting at index 0, so an
                // updated notification moves to the top instead of appearing twice.
                mutableNotifications.removeIf { isSameNotification(sbn, it) }
                mutableNotifications.add(0, sbn)
                NotificationRepo.notificationsLiveData.value = mutableNotifications
            }
        } catch (e: Exception) {
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification, rankingMap: RankingMap, reason: Int) {
        try {
            updateNotificationCount(activeNotifications.size)
            val currentNotifications = NotificationRepo.notificationsLiveData.value ?: emptyList()
            val mutableNotifications = currentNotifications.toMutableList()
            mutableNotifications.removeIf { isSameNotification(sbn, it) }
            NotificationRepo.notificationsLiveData.value = mutableNotifications
        } catch (e: Exception) {
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The snapshot is taken only on API 31 and above and only when the action extra equals
        // refresh; any other start falls through to the default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && intent != null && "refresh" == intent.getStringExtra("action")) {
            DataRecorder.activeCount = activeNotifications.size
            DataRecorder.notifications = activeNotifications
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        private fun refreshNotifications(service: LauncherNotificationService) {
            var count = 0
            try {
                // count stays 0 and the list is left as it is if these reads throw.
                count = service.activeNotifications.size
                NotificationRepo.notificationsLiveData.value = service.activeNotifications.toList()
            } catch (_: Exception) {
            }
            // This runs even after a failed read, so a failure stores and publishes a count of 0.
            service.updateNotificationCount(count)
        }

        private fun isSameNotification(notification: StatusBarNotification, value: StatusBarNotification): Boolean {
            // Identity here is the key alone and ignores post time, unlike containsNotification.
            return value.key == notification.key
        }
    }
}
