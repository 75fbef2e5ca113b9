package app.notification

import androidx.lifecycle.x_2

object NotificationCache {
    /**
     * Starts with a count of zero and a default Notification.
     */
    val state = x_2<NotificationState>(NotificationState(0))
}
