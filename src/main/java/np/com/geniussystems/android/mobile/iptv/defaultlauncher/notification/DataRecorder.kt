package np.com.geniussystems.android.mobile.iptv.defaultlauncher.notification

import android.service.notification.StatusBarNotification

/**
 * Holds the last active-notification snapshot copied here on a refresh request.
 */
object DataRecorder {
    var activeCount = 0
    var notifications: Array<StatusBarNotification> = arrayOf()
}
