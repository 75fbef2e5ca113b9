package np.com.geniussystems.android.mobile.iptv.defaultlauncher.notification

import android.content.Context
import android.service.notification.StatusBarNotification
import androidx.lifecycle.MutableLiveData

/**
 * Shared notification state: two MutableLiveData fields fed by the listener service, plus the
 * count and unseen flag kept in the private notification_pref preferences file so they outlast the
 * process.
 */
object NotificationRepo {

    var notificationCount = MutableLiveData<Int>()

    var notificationsLiveData = MutableLiveData<List<StatusBarNotification>>()

    fun readNotificationCount(context: Context): Int {
        val prefs = context.getSharedPreferences("notification_pref", Context.MODE_PRIVATE)
        // Returns 0 when no count has been stored yet.
        return prefs.getInt("NOTIFICATION_COUNT", 0)
    }

    fun setUnseenFlag(context: Context, unseenFlag: Boolean) {
        val prefs = context.getSharedPreferences("notification_pref", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("UNSEEN_FLAG", unseenFlag)
        // commit writes synchronously and blocks the caller until the write completes.
        editor.commit()
    }

    fun setNotificationCount(context: Context, count: Int) {
        val prefs = context.getSharedPreferences("notification_pref", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("NOTIFICATION_COUNT", count)
        editor.commit()
    }
}
